/*
 * Copies the checkbox state into UserLogin.rememberUsername, which UserLoginTask reads after a
 * successful login to keep or clear last_login_username.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.widget.CompoundButton;

/**
 * 记住账号监听器
 *
 */
class UserLoginRememberListener implements CompoundButton.OnCheckedChangeListener {

    final UserLogin activity;

    UserLoginRememberListener(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.rememberUsername = isChecked;
    }
    

}
