/*
 * Opens OtherLogin with a second login URL that carries app_id. Like the other login routes, it
 * uses request code 1 so UserLogin handles the outcome.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.tangniaobing.R;

/**
 * weibo登录监听器
 *
 */
class UserLoginWeiboListener implements View.OnClickListener {

    final UserLogin activity;

    UserLoginWeiboListener(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, OtherLogin.class);
        String url = "http://app.example/weibo_login/index.php?" + "appid=" + activity.getString(R.string.app_id);
        i.putExtra("input_url", url);
        activity.startActivityForResult(i, 1);
    }

}
