/*
 * Sends the password-reset request built from the UserRePassword form and reports the server's
 * reply. It is posted after the progress dialog is shown, and it dismisses that dialog once
 * getContent returns.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.net.Uri;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;

class PasswordResetRunnable implements Runnable {

	final UserRePassword activity;
    
    PasswordResetRunnable(UserRePassword activity) {
    	this.activity = activity;
    	
    	
    }
    
	public void run() {
		Toast.makeText(activity, R.string.data_load_hint, Toast.LENGTH_SHORT).show();
		String userName = activity.usernameInput.getText().toString().trim();
		String email = activity.emailInput.getText().toString().trim();
		String urlRepwd = activity.getString(R.string.user_repwd);
		// The user name and email are URI-encoded and appended to the R.string.user_repwd URL,
		// followed by a fixed mail title.
		String urlRepwdStr = urlRepwd + "&username=" + Uri.encode(userName)+ "&email="+ Uri.encode(email)+"&title=糖尿病医生[重置密码]";
		String repwdStr = activity.service.getContent(urlRepwdStr);// 取回密碼后台返回值
		activity.progressDialog.dismiss();
		// "-1" means name and email don't match, "-2" that the mail failed, and "0" that it was
		// sent, which also closes the screen. Any other reply, null included, shows nothing more.
		if(("-1").equals(repwdStr)){
			Toast.makeText(activity, "用户名和邮箱不匹配", Toast.LENGTH_SHORT).show();
		}else if(("-2").equals(repwdStr)){
			Toast.makeText(activity, "邮件发送失败，请重试", Toast.LENGTH_SHORT).show();
		}else if(("0").equals(repwdStr)){
			Toast.makeText(activity, "邮件已发送，请查收", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
	
}
