/*
 * Screen that collects a username and an email for a password reset request. onCreate backs the
 * inherited handler field with a worker HandlerThread, so whatever is posted to it runs off the UI
 * thread. The submit button is wired to PasswordResetClickListener, while resetRunnable is a
 * PasswordResetRunnable over this activity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.AppConfig;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.views.YdDialog;

/**
 * 找回密码：用户名和注册邮箱，服务器把新密码发到邮箱。
 */
public class UserRePassword extends BaseActivity {
	EditText usernameInput = null;
	EditText emailInput = null;
	YdDialog progressDialog = null;
	AppConfig service = AppConfig.getInstance();
	/**
	 * Built by the field initialisers, before onCreate runs, so at that point it holds this
	 * activity but the inputs are still null.
	 */
	Runnable resetRunnable = new PasswordResetRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_repassword);
		// 请求在工作线程上执行，主线程不能访问网络
		HandlerThread workThread = new HandlerThread("user_repassword");
		// The thread must be started before getLooper(), which returns null for a thread that is
		// not alive.
		workThread.start();
		this.handler = new Handler(workThread.getLooper());

		this.progressDialog = new YdDialog(this);
		this.progressDialog.setTitle("温馨提示");
		this.progressDialog.setMessage("正在提交...");

		((TextView) findViewById(R.id.topbar_title)).setText("找回密码");
		initBackButton();
		this.usernameInput = (EditText) findViewById(R.id.repassword_username);
		this.emailInput = (EditText) findViewById(R.id.repassword_email);
		findViewById(R.id.btn_submit).setOnClickListener(new PasswordResetClickListener(this));
	}
}
