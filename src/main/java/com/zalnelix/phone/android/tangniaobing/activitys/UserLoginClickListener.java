/*
 * Login button handler. It checks that the trimmed username and password are not empty, focusing
 * the first empty field, then shows waitDialog and posts loginTask to workHandler, which reads the
 * same fields again.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

/**
 * 用户登录面板
 *
 */
class UserLoginClickListener implements View.OnClickListener {

    final UserLogin activity;

    UserLoginClickListener(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String account = activity.usernameInput.getText().toString().trim();
        if (!StringUtil.isNotEmpty(account)) {
            activity.usernameInput.requestFocus();
            return;
        }
        String password = activity.passwordInput.getText().toString().trim();
        if (!StringUtil.isNotEmpty(password)) {
            activity.passwordInput.requestFocus();
            return;
        }
        activity.waitDialog.show();
        activity.workHandler.post(activity.loginTask);
    }

}
