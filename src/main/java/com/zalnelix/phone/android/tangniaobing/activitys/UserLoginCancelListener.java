/*
 * Cancel handler for the login screen. It records login_canceled as true in SharedValueStore,
 * returns RESULT_CANCELED to the caller, and closes the screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.view.View;

import com.zalnelix.phone.android.util.SharedValueStore;

/**
 * 取消登录监听器
 *
 */
class UserLoginCancelListener implements View.OnClickListener {

    final UserLogin activity;

    UserLoginCancelListener(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedValueStore.putValue(activity, "login_canceled", Boolean.valueOf(true));
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    
}
