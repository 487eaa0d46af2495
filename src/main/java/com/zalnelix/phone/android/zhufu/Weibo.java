/*
 * Builds GET queries against one server script, sends them through HttpUtil.request, and turns the
 * replies into row lists or a UserInfo. Every caller value passes through encode, which sends null
 * as an empty parameter. The list calls share rows, which treats no reply, the literal "noresult"
 * and malformed JSON alike as null. The user lookups differ: they throw IOException when there is
 * no reply at all and return null only for "noresult".
 */
package com.zalnelix.phone.android.zhufu;

import android.location.Location;

import com.google.gson.Gson;
import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;
import com.zalnelix.phone.android.zhufu.bussiness.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The share module's server calls: items, search, users, follows and fans, private messages.
 * Lists are the server's {"content":[...]} rows as maps of strings, or null for "noresult" or a
 * failed request.
 */
public class Weibo {
    public static final String ACTION_POST_MSG = "com.zalnelix.phone.android.zhufu.ACTION_POST_MSG";

    static final String SERVER = "http://phone.example/zhufu.php";

    /** Items of a type (see ZalnelixShare) in a category ("全部" or null for all). */
    public static ArrayList getShares(int type, String category, String uid, String username, Location location,
            int start, int rows) {
        // category, uid and username may be null; each is then sent empty, e.g. "&category=&uid=".
        String query = "mod=share&action=list&type=" + type + "&category=" + encode(category) + "&uid=" + encode(uid)
                + "&username=" + encode(username) + "&start=" + start + "&rows=" + rows;
        // Coordinates go out only when a location is known, in the default decimal form of the
        // doubles.
        if (location != null) {
            query += "&lat=" + location.getLatitude() + "&lon=" + location.getLongitude();
        }
        return rows(HttpUtil.request(SERVER + "?" + query));
    }

    /** Items whose title or text holds the keyword. */
    public static ArrayList searchShares(String keyword, int start, int rows) {
        return rows(HttpUtil.request(SERVER + "?mod=share&action=search&keyword=" + encode(keyword)
                + "&start=" + start + "&rows=" + rows));
    }

    /** The user, or null when there is none; session is unused, as this server keeps none. */
    public static UserInfo getUserInfoByUid(String uid, Object session) throws IOException {
        return getUserInfo("uid=" + encode(uid));
    }

    public static UserInfo getUserInfoByUsername(String username, Object session) throws IOException {
        return getUserInfo("username=" + encode(username));
    }

    private static UserInfo getUserInfo(String query) throws IOException {
        String body = HttpUtil.request(SERVER + "?mod=user&action=info&" + query);
        if (body == null) {
            throw new IOException("no answer");
        }
        if (body.trim().equals("noresult")) {
            return null;
        }
        try {
            // Only the first element of "content" is read. An empty array makes getJSONObject(0)
            // throw, which comes back as IOException, as does any other malformed body. Gson fills
            // the UserInfo fields whose names match the element's keys.
            return new Gson().fromJson(new JSONObject(body).getJSONArray("content").getJSONObject(0).toString(), UserInfo.class);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The users that the user follows (UserListActivity.USERLIST_ACTION_GETATTENTION) or their fans. */
    public static ArrayList getUserList(String action, String uid, String username, int start, int rows) {
        // action is placed in the query as given; uid and username are encoded.
        return rows(HttpUtil.request(SERVER + "?mod=user&action=" + action + "&uid=" + encode(uid)
                + "&username=" + encode(username) + "&start=" + start + "&rows=" + rows));
    }

    /** Sends a private message; true when the server kept it. */
    public static boolean postMsg(String fromUid, String toUid, String text) {
        String body = HttpUtil.request(SERVER + "?mod=pm&action=send&from=" + encode(fromUid)
                + "&to=" + encode(toUid) + "&text=" + encode(text));
        // Only a reply that reads "ok" after trimming counts; no reply, or any other text, gives
        // false.
        return body != null && body.trim().equals("ok");
    }

    static String encode(String value) {
        try {
            // URL form encoding in UTF-8, so a space becomes "+" and a non-ASCII character becomes
            // its percent-encoded bytes.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Example: the body {"content":[{"uid":7,"username":"a"}]} becomes one map {uid="7",
     * username="a"}, because getString turns numbers and nested values into their text. An empty
     * array gives an empty list, not null.
     */
    static ArrayList rows(String body) {
        if (body == null || body.trim().equals("noresult")) {
            return null;
        }
        try {
            JSONArray content = new JSONObject(body).getJSONArray("content");
            ArrayList list = new ArrayList();
            for (int n = 0; n < content.length(); n++) {
                JSONObject item = content.getJSONObject(n);
                HashMap map = new HashMap();
                for (Iterator keys = item.keys(); keys.hasNext();) {
                    String key = (String) keys.next();
                    map.put(key, item.getString(key));
                }
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            // Any malformed body, or one without a "content" array, gives null, the same as no
            // result.
            return null;
        }
    }
}
