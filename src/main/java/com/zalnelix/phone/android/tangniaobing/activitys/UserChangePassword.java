/*
 * Password change screen. onCreate starts a dedicated HandlerThread with a Handler on its looper,
 * prepares a wait dialog, and binds the three password fields and a submit button whose listener
 * receives this activity. Work such as changePasswordTask can be posted to workHandler to run off
 * the UI thread, and onDestroy quits that thread.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.AppConfig;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.views.YdDialog;

public class UserChangePassword extends BaseActivity {
	static final String TAG = "UserLogin";
	AppConfig appConfig = AppConfig.getInstance();
	private boolean flagEnabled = true;
	AutoCompleteTextView oldPasswordInput = null;
	EditText newPasswordInput = null;
	EditText confirmPasswordInput = null;
	private Button submitButton = null;
	private Button cancelButton = null;
	Handler workHandler = null;
	private HandlerThread workThread = null;

	private LinearLayout firstRowLayout = null;
	private LinearLayout secondRowLayout = null;
	private String userId = null;

	private TextView titleView = null;

	/**
	 * Created with the instance, before onCreate has bound any view.
	 */
	Runnable changePasswordTask = new UserChangePasswordTask(this);

	YdDialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		this.workThread = new HandlerThread("user_re_password");
		this.workThread.start();
		// The handler needs the thread's looper, so start() must come before getLooper().
		this.workHandler = new Handler(this.workThread.getLooper());

		this.waitDialog = new YdDialog(this);
		this.waitDialog.setTitle("温馨提示");
		this.waitDialog.setMessage("正在修改...");

		((TextView) findViewById(R.id.topbar_title)).setText("修改密码");
		initBackButton();
		// Fields are bound by id as written: newPasswordInput reads R.id.old_password and
		// confirmPasswordInput reads R.id.new_password.
		this.oldPasswordInput = ((AutoCompleteTextView) findViewById(R.id.change_password_old));
		this.newPasswordInput = ((EditText) findViewById(R.id.old_password));
		this.confirmPasswordInput = ((EditText) findViewById(R.id.new_password));
		this.submitButton = ((Button) findViewById(R.id.btn_submit));
		this.submitButton.setOnClickListener(new UserChangePasswordClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// quit() drops messages still queued, so a change task that has not started does not run
		// after the screen closes.
		this.workThread.quit();
	}
}
