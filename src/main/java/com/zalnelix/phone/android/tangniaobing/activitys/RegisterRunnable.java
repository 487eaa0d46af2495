/*
 * Submits the registration for UserRegister and interprets the reply. It is posted by
 * RegisterClickListener once the form is valid, and rebuilds the request from the trimmed fields
 * and activity.extraInfo. After getResult returns it dismisses the progress dialog. Then it either
 * shows an error toast, or saves the new login to the default shared preferences and closes the
 * activity with RESULT_OK.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterRunnable implements Runnable {

	final UserRegister activity;
    
    RegisterRunnable(UserRegister activity) {
    	this.activity = activity;
    	
    	
    }
    
	public void run() {
		
		Toast.makeText(activity, R.string.data_load_hint, Toast.LENGTH_SHORT).show();
		String username = activity.usernameInput.getText().toString().trim();
		String password = activity.passwordInput.getText().toString().trim();
		String email = activity.emailInput.getText().toString().trim();
		String info  = activity.extraInfo;
		String registerurl = activity.getString(R.string.user_register);
		// MessageFormat fills {0} to {3} of the R.string.user_register pattern with the encoded
		// user name, password and email, plus the unencoded extraInfo.
		String url = MessageFormat.format(registerurl, Uri.encode(username), Uri.encode(password), Uri.encode(email), info);
		String result = activity.service.getResult(url);
		activity.progressDialog.dismiss();
		
		// Null, and any reply not starting with "{", counts as failure; "-1" to "-6" each point at
		// a rejected field, and only a JSON object counts as success.
		if (null == result ) {
			Toast.makeText(activity, "注册失败，请重试", Toast.LENGTH_SHORT).show();
		} else if (result.equals("-1")) {
			Toast.makeText(activity, "用户名已经存在，请重试", Toast.LENGTH_SHORT).show();
		} else if (result.equals("-2")) {
			Toast.makeText(activity, "邮箱已经存在，请重试", Toast.LENGTH_SHORT).show();
		} else if (result.equals("-3") || result.equals("-4") ) {
			
			Toast.makeText(activity, "用户名含非法字符，请重试", Toast.LENGTH_SHORT).show();
		} else if (result.equals("-5")) {
			Toast.makeText(activity, "用户名含非法字符，请重试", Toast.LENGTH_SHORT).show();
		} else if (result.equals("-6")) {
			Toast.makeText(activity, "邮箱格式不正确，请重试", Toast.LENGTH_SHORT).show();
		} else if (!result.startsWith("{")) {
			Toast.makeText(activity, "注册失败，请重试", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
			// The user name is saved as both last and current login, and the uid is saved only if
			// the JSON parses. Any stored password is removed before commit.
			SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(activity).edit();
			preferences.putString("last_login_username", username);
			
			String id;
			try {
				id = new JSONObject(result).optString("uid");
				
				Log.e("qwerqwer", id);
				preferences.putString("login_userid", id);
			} catch (JSONException e) {
				
				e.printStackTrace();
			} // 取出uid
	
			preferences.putString("login_username", username);
			preferences.remove("login_password");
			preferences.commit();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

}
