/*
 * Checks the password-reset form of UserRePassword before the request starts. An empty trimmed
 * user name or email moves focus to that field and stops, with no message. Only when both are
 * filled is the progress dialog shown and resetRunnable posted; that runnable dismisses the
 * dialog.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

class PasswordResetClickListener implements View.OnClickListener {

	final UserRePassword activity;
    
    PasswordResetClickListener(UserRePassword activity) {
    	this.activity = activity;
    }
    
	public void onClick(View v) {
		
		if(!StringUtil.isNotEmpty(activity.usernameInput.getText().toString().trim() ) ){
			activity.usernameInput.requestFocus();
			
			return ;
		}
		
		if(!StringUtil.isNotEmpty(activity.emailInput.getText().toString().trim())){
			
			activity.emailInput.requestFocus();
			
			return ;
		}
		
		activity.progressDialog.show();
		activity.handler.post( activity.resetRunnable);
	}

}
