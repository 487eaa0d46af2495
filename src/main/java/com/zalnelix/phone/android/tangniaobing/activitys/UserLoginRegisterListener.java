/*
 * Register button handler that posts a UserLoginRegisterRunnable to workHandler instead of opening
 * the register screen directly.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

/**
 * 注册按钮点击监听器
 *
 */
class UserLoginRegisterListener implements View.OnClickListener {

    final UserLogin activity;

    UserLoginRegisterListener(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.workHandler.post(new UserLoginRegisterRunnable(this));
    }


}
