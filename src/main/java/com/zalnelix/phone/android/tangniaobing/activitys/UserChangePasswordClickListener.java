/*
 * Checks the change-password form before any network work. The fields are checked in order: old,
 * new, then confirm. The first empty one gets focus and ends the click. If the new and confirm
 * passwords differ, a toast is shown. Only a fully valid form shows waitDialog and posts
 * changePasswordTask to workHandler.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

/**
 * 修改密码按钮点击监听器
 *
 */
class UserChangePasswordClickListener implements View.OnClickListener {

    final UserChangePassword activity;

    UserChangePasswordClickListener(UserChangePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String oldPassword = activity.oldPasswordInput.getText().toString().trim();
        if (!StringUtil.isNotEmpty(oldPassword)) {
            activity.oldPasswordInput.requestFocus();
            return;
        }
        String newPassword = activity.newPasswordInput.getText().toString().trim();
        if (!StringUtil.isNotEmpty(newPassword)) {
            activity.newPasswordInput.requestFocus();
            return;
        }
        String confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
        if (!StringUtil.isNotEmpty(confirmPassword)) {
            activity.confirmPasswordInput.requestFocus();
            return;
        }
        // The comparison is made after trimming, so "abc " and "abc" count as equal.
        if(!newPassword.equals(confirmPassword)){
            Toast.makeText(activity, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4", Toast.LENGTH_SHORT).show();
        }else{
            // The task dismisses this dialog once the request returns.
            activity.waitDialog.show();
            activity.workHandler.post(activity.changePasswordTask);
        }
    }

}
