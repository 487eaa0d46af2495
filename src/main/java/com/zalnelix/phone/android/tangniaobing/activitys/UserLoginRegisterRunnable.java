/*
 * Posted by UserLoginRegisterListener; it opens UserRegister for result with request code 1, the
 * same code the other login routes use.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;

// 打开注册页面
class UserLoginRegisterRunnable implements Runnable {
    final UserLoginRegisterListener listener;

    UserLoginRegisterRunnable(UserLoginRegisterListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(listener.activity, UserRegister.class);
        listener.activity.startActivityForResult(intent, 1);
    }
}
