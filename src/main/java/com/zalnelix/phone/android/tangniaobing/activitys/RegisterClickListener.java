/*
 * Checks the UserRegister form in a fixed order: user name, password, confirmation, then email. At
 * the first failure it shows a short toast and moves focus to that field. Only a fully valid form
 * shows the progress dialog and posts registerRunnable, which reads the same fields again.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

class RegisterClickListener implements View.OnClickListener {

	final UserRegister activity;
    
    RegisterClickListener(UserRegister activity) {
    	this.activity = activity;
    }
    
	public void onClick(View v) {
		if(!StringUtil.isNotEmpty(activity.usernameInput.getText().toString().trim() ) ){
			activity.usernameInput.requestFocus();
			Toast toast = Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_SHORT);
			toast.show();
			return ;
		}
		String password =activity.passwordInput.getText().toString().trim();
		
		if( !StringUtil.isNotEmpty(password )){
			
			activity.passwordInput.requestFocus();
			Toast passtoast = Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT);
			passtoast.show();
			
			return ;
		}
		// Both sides are trimmed before comparing, so "abc " and "abc" count as matching.
		if(!password.equals(activity.confirmInput.getText().toString().trim())){
			Toast comtoast = Toast.makeText(activity, "两次输入的密码不一致", Toast.LENGTH_SHORT);
			comtoast.show();
			
			activity.confirmInput.requestFocus();
			return ;
		}
		
		if(!StringUtil.isNotEmpty(activity.emailInput.getText().toString().trim())){
			
			activity.emailInput.requestFocus();
			Toast etoast = Toast.makeText(activity, "邮箱不能为空", Toast.LENGTH_SHORT);
			etoast.show();
			
			return ;
		}
		
		activity.progressDialog.show();
		activity.handler.post( activity.registerRunnable);
	}

}
