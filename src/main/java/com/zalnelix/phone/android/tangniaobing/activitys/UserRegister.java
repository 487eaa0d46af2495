/*
 * Registration screen with four inputs. onCreate backs the inherited handler field with a worker
 * HandlerThread, so whatever is posted to it runs off the UI thread. The submit button is wired to
 * RegisterClickListener, while registerRunnable is a RegisterRunnable over this activity.
 * extraInfo describes the device for the request.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.AppConfig;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.views.YdDialog;

import java.net.URLEncoder;

/**
 * 用户注册：用户名、密码、确认密码、邮箱；注册成功后保存登录信息并返回 RESULT_OK。
 */
public class UserRegister extends BaseActivity {
	EditText usernameInput = null;
	EditText passwordInput = null;
	EditText confirmInput = null;
	EditText emailInput = null;
	String extraInfo = null;
	YdDialog progressDialog = null;
	AppConfig service = AppConfig.getInstance();
	/**
	 * Built by the field initialisers, before onCreate fills the inputs, so it must not read them
	 * until then.
	 */
	Runnable registerRunnable = new RegisterRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register);
		// 注册请求在工作线程上执行，主线程不能访问网络
		HandlerThread workThread = new HandlerThread("user_register");
		workThread.start();
		// The worker thread was started first, as getLooper() returns null for a thread that is
		// not alive.
		this.handler = new Handler(workThread.getLooper());

		this.progressDialog = new YdDialog(this);
		this.progressDialog.setTitle("温馨提示");
		this.progressDialog.setMessage("正在注册...");
		// URL-encoded once here; spaces become +, so "android X1" becomes "android+X1". The
		// one-argument encode uses the platform's default charset.
		this.extraInfo = URLEncoder.encode("android " + Build.MODEL);

		((TextView) findViewById(R.id.topbar_title)).setText("用户注册");
		initBackButton();
		this.usernameInput = (EditText) findViewById(R.id.register_username);
		this.passwordInput = (EditText) findViewById(R.id.register_password);
		this.confirmInput = (EditText) findViewById(R.id.register_confirm);
		this.emailInput = (EditText) findViewById(R.id.register_email);
		findViewById(R.id.btn_submit).setOnClickListener(new RegisterClickListener(this));
	}
}
