/*
 * Switches between logout and login on the account screen. With a stored username it shows a
 * confirm dialog naming the account, whose OK button runs UserManageLogoutConfirmListener. With no
 * username it opens UserLogin.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

/**
 * 用户退出监听器
 *
 */
class UserManageLogoutListener implements View.OnClickListener {

    final UserManage manage;
    private final TextView view;
    
    UserManageLogoutListener(UserManage manage, TextView view) {
        this.manage = manage;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(manage.activity);
        final String account = PreferenceUtil.getString(manage.activity, "login_username", "");
        // An empty login_username, which is also the default when none is saved, means nobody is
        // logged in.
        if (!account.equals("")) {// 注销帐号
            // The cancel button has no listener, so declining only closes the dialog and keeps the
            // login.
            new AlertDialog.Builder(manage.activity)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle("\u6e29\u99a8\u63d0\u793a")
            .setMessage("\u5f53\u524d\u7528\u6237\uff1a" + account + "\uff0c\u662f\u5426\u8981\u9000\u51fa\uff1f")
            .setPositiveButton("\u786e\u5b9a", new UserManageLogoutConfirmListener(this, settings, view))
            .setNegativeButton("\u53d6\u6d88", null).create().show();
        } else {// 登录
            manage.activity.startActivity(new Intent(manage.activity, UserLogin.class));
        }
    }

}
