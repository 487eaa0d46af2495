/*
 * Opens OtherLogin with a login URL built from deviceId and app_id. It is started for result with
 * request code 1, so the outcome returns to UserLogin.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.tangniaobing.R;

/**
 * QQ登录监听器
 *
 */
class UserLoginQqListener implements View.OnClickListener {

    final UserLogin activity;

    UserLoginQqListener(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, OtherLogin.class);
        // Values are joined without encoding, so deviceId goes into the query exactly as stored.
        String url = "http://app.example/source/module/otherlogin/qq/qq_to_login.php?imie=" + activity.deviceId 
                + "&" + "appid=" + activity.getString(R.string.app_id) + "&" + "source=\u7cd6\u5c3f\u75c5";
        i.putExtra("input_url", url);
        activity.startActivityForResult(i, 1);
    }

}
