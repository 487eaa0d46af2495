/*
 * Runs on workHandler to send the change-password request. It reads the old and new password
 * fields again, takes the username from preferences, and appends all three, URL-encoded, to the
 * user_change_password string. It then maps the server reply to a toast, and only a reply of 0
 * closes the screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.net.Uri;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

/**
 * 修改密码
 *
 */
class UserChangePasswordTask implements Runnable {

    final UserChangePassword activity;

    UserChangePasswordTask(UserChangePassword activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String oldPassword = activity.oldPasswordInput.getText().toString().trim();
        String newPassword = activity.newPasswordInput.getText().toString().trim();
        String username = PreferenceUtil.getString(activity, "login_username", "");
        String url = activity.getString(R.string.user_change_password);
        // Parameters start with &, so the user_change_password string is expected to already end
        // in a query.
        String params = url + "&username=" + Uri.encode(username) + "&newpassword=" + Uri.encode(newPassword) + "&oldpassword=" + Uri.encode(oldPassword);
        String rt = activity.appConfig.request(params);
        // The dialog is dismissed before the reply is checked, so it closes on every outcome.
        activity.waitDialog.dismiss();
        // -2 and -1 each get their own toast; any other reply, including null, shows nothing and
        // leaves the screen open.
        if ("-2".equals(rt)) {
            Toast.makeText(activity, "\u6ca1\u6709\u6b64\u7528\u6237\u540d", Toast.LENGTH_SHORT).show();
        } else if ("-1".equals(rt)) {
            Toast.makeText(activity, "\u539f\u5bc6\u7801\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT).show();
        } else if ("0".equals(rt)) {
            Toast.makeText(activity, "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

}
