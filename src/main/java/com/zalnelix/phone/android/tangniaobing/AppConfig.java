/*
 * Singleton that fetches URLs through HttpUtil and trims the answers. getResult and getContent
 * simply call the one-argument request. The three-argument request builds a login query on top of
 * it and turns refusals into null.
 */
package com.zalnelix.phone.android.tangniaobing;

import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Calls to the account server.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    /** The trimmed body of a GET, or null on failure. */
    public String request(String url) {
        String body = HttpUtil.request(url);
        return body == null ? null : body.trim();
    }

    /** The register call's answer: its trimmed body, or null on failure. */
    public String getResult(String url) {
        return request(url);
    }

    /** The password-reset call's answer: its trimmed body, or null on failure. */
    public String getContent(String url) {
        return request(url);
    }

    /**
     * Login calls: user name and (hashed) password go as the username and password parameters. A
     * body of "-1" or "" is a refusal and gives null.
     */
    public String request(String url, String user, String password) {
        try {
            // Adds the parameters with & when the URL already has a query, or starts one with ?
            // otherwise. Both values are URL-encoded in UTF-8, so spaces or & inside them cannot
            // split the query.
            String full = url + (url.contains("?") ? "&" : "?") + "username=" + URLEncoder.encode(user, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8");
            String body = request(full);
            // Any trimmed body that starts with a minus sign counts as a refusal, not only -1.
            if (body == null || body.length() == 0 || body.startsWith("-")) {
                return null;
            }
            return body;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch exists only to satisfy the
            // checked exception.
            return null;
        }
    }
}
