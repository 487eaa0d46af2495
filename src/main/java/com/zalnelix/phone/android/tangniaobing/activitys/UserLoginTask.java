/*
 * Runs on workHandler to log in. It hashes the password with MD5 and sends it with the account to
 * two login endpoints. On success it stores the user id, profile fields and login time in default
 * shared preferences, then returns RESULT_OK. Success depends only on the first reply, which
 * becomes login_userid; the second reply only supplies the nickname, avatar and raw user info.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UserLoginTask implements Runnable {
    final UserLogin activity;

    UserLoginTask(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String account = activity.usernameInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();
        // Only the MD5 hash is sent, and any previously stored login_password is removed below.
        password = StringUtil.md5(password);
        String url = activity.getString(R.string.user_login);
        String rt = activity.appConfig.request(url, account, password);
        url = "https://app.example/phone.php?mod=login_new";
        // This reply may be null or not JSON while the login still succeeds.
        String resp = activity.appConfig.request(url, account, password);
        // Dismissed before branching, so the dialog also closes on failure.
        activity.waitDialog.dismiss();
        if (rt == null) {
            Toast.makeText(activity, "\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
        } else {
            // 成功
            Log.i("UserLogin", "login.resp=" + resp);
            // Starts as an empty object, so a null or unparseable reply still makes optString give
            // empty nickname and avatar.
            JSONObject json = new JSONObject();
            try {
                if (resp != null) json = new JSONObject(resp);
            } catch (JSONException e) {
            }
            Toast.makeText(activity, "\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putString("login_username", account);
            editor.putString("login_userid", rt);
            editor.remove("login_password");
            // Login time in milliseconds since the epoch.
            editor.putLong("login_dateline", System.currentTimeMillis());
            editor.putString("login_usernickname", json.optString("unickname"));
            editor.putString("login_useravatar", json.optString("uiconurl"));
            editor.putString("login_userinfo", resp);
            // Storing an empty last_login_username clears any remembered name when the box is
            // unchecked.
            if (activity.rememberUsername) {
                editor.putString("last_login_username", account);
            } else {
                editor.putString("last_login_username", "");
            }
            // commit writes synchronously, so the values are saved before the caller receives
            // RESULT_OK.
            editor.commit();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
