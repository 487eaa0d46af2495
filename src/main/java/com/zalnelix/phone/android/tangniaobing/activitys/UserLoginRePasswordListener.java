/*
 * Opens UserRePassword with a plain startActivity, so no result comes back and UserLogin stays
 * open underneath.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

/**
 * 找回密码按钮点击监听器
 *
 */
class UserLoginRePasswordListener implements View.OnClickListener {

    final UserLogin activity;

    UserLoginRePasswordListener(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
       Intent intent = new Intent(activity, UserRePassword.class);
       activity.startActivity(intent);
    }

}
