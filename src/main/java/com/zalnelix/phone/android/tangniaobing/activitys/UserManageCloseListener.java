/*
 * Close button handler that only calls finish on UserManage.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

/**
 * 帐号管理关闭监听器
 *
 */
class UserManageCloseListener implements View.OnClickListener {

    final UserManage activity;

    UserManageCloseListener(UserManage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
