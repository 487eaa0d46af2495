/*
 * Positive-button handler of the logout dialog. It blanks login_username and login_userid, removes
 * the stored password, nickname, avatar, user info and login time, and clears the account label.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

/**
 * 注销帐号监听器
 *
 */
class UserManageLogoutConfirmListener implements DialogInterface.OnClickListener {

    final UserManageLogoutListener listener;
    private final SharedPreferences preferences;
    private final TextView view;
    UserManageLogoutConfirmListener(UserManageLogoutListener listener, SharedPreferences settings, TextView view){
        this.listener = listener;
        this.preferences = settings;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            // Username and id are set to empty rather than removed; an empty username is what
            // UserManageLogoutListener treats as logged out.
            PreferenceUtil.putString(preferences, "login_username", "");
            PreferenceUtil.putString(preferences, "login_userid", "");
            preferences.edit().remove("login_password").remove("login_usernickname").remove("login_useravatar")
                    .remove("login_userinfo").remove("login_dateline").commit();
            view.setText("");
    }

}
