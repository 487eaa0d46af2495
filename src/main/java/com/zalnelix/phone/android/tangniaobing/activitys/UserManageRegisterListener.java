/*
 * Opens UserRegister from the account screen with a plain startActivity, so unlike the login
 * screen's register route, no result comes back.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

/**
 * 注册按钮点击监听器
 *
 */
class UserManageRegisterListener implements View.OnClickListener {

    final UserManage manage;

    UserManageRegisterListener(UserManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View view) {
        manage.activity.startActivity(new Intent(manage.activity, UserRegister.class));
    }

}
