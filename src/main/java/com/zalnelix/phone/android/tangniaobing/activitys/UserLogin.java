/*
 * Login screen. onCreate reads the device id, starts a worker HandlerThread with workHandler on
 * its looper, and prefills the last saved username. It also attaches listeners, each receiving
 * this activity, for login, register, remember-username, forgot-password and two third-party login
 * options. loginTask can be posted to workHandler to run off the UI thread. A login result
 * arriving through onActivityResult is saved to the default shared preferences and ends the screen
 * with RESULT_OK. Back records a cancel flag and ends with RESULT_CANCELED.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.AppConfig;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.views.YdDialog;
import com.zalnelix.phone.android.util.SharedValueStore;

public class UserLogin extends BaseActivity 
{

  static final String TAG = "UserLogin";
  AppConfig appConfig = AppConfig.getInstance();
  /**
   * Read when a login is saved: true stores the username as last_login_username for prefill, false
   * clears it. Starts as true.
   */
  boolean rememberUsername = true;
  AutoCompleteTextView usernameInput = null;
  EditText passwordInput = null;
  private CheckBox rememberCheckBox = null;
  private Button loginButton = null;
  private Button registerButton = null;
  Handler workHandler = null;
  private HandlerThread workThread = null;
  private LinearLayout loginOptionLayout = null;
  private LinearLayout helpLayout = null;
  
  /**
   * Device id from TelephonyManager, which needs the phone-state permission and can be null on
   * devices without telephony.
   */
  String deviceId = null;
  private TextView forgetPasswordLink = null;

  YdDialog waitDialog = null;

  Runnable loginTask = new UserLoginTask(this);

  private void initCancelButton()
  {
    View backView = findViewById(R.id.btn_topbar_list);
    backView.setVisibility(View.VISIBLE);
    backView.setOnClickListener(new UserLoginCancelListener(this));
  }

  private void initForgetPassword()
  {
    forgetPasswordLink = ((TextView)findViewById(R.id.logintag));
    forgetPasswordLink.setText(Html.fromHtml("<u>忘记密码</u>"));
    forgetPasswordLink.setOnClickListener(new UserLoginRePasswordListener(this));
  }

  /**
   * Only resultCode 999 reaches the saving block. Any other code returns at default, and RESULT_OK
   * returns in both inner branches, finishing with RESULT_OK only when requestCode is 1.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Log.i("UserLogin", "onActivityResult resultCode=" + resultCode);
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode)
    {
    default:
      return;
    case RESULT_OK:
      switch (requestCode)
      {
      default:
        return;
      case 1:
        setResult(RESULT_OK);
        finish();

        return;
      }
    // case 999 has no statements, so control drops out of the switch to the data check below.
    case 999:
    }
    // With null data nothing is saved and the screen stays open.
    if (data != null)
    {
      Bundle extras = data.getExtras();
      // uid and uname are saved under login_userid and login_username, the same key names other
      // screens here read through PreferenceUtil.
      String userId = extras.getString("uid");
      String userName = extras.getString("uname");
      Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
      editor.putString("login_username", userName);
      editor.putString("login_userid", userId);
      if (this.rememberUsername)
        editor.putString("last_login_username", userName);
      else
        editor.putString("last_login_username", "");
      // commit() writes synchronously, so the values are stored before finish() runs.
      editor.commit();
      setResult(RESULT_OK);
      finish();
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_login);

    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    deviceId = telephonyManager.getDeviceId();
    workThread = new HandlerThread("user_login");
    workThread.start();
    workHandler = new Handler(workThread.getLooper());

    this.waitDialog = new YdDialog(this);
    this.waitDialog.setTitle("温馨提示");
    this.waitDialog.setMessage("正在登陆...");

    ((TextView)findViewById(R.id.topbar_title)).setText("用户登录");
    initCancelButton();
    initForgetPassword();

    this.usernameInput = ((AutoCompleteTextView)findViewById(R.id.login_username));
    this.passwordInput = ((EditText)findViewById(R.id.login_password));
    this.rememberCheckBox = ((CheckBox)findViewById(R.id.remember_password));
    this.loginButton = ((Button)findViewById(R.id.login_button));
    this.registerButton = ((Button)findViewById(R.id.register_button));
    this.loginOptionLayout = ((LinearLayout)findViewById(R.id.loginOption));
    this.helpLayout = ((LinearLayout)findViewById(R.id.loginhelp));
    
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Empty when nothing was saved, or when the last login had remembering turned off.
    this.usernameInput.setText(preferences.getString("last_login_username", ""));
    rememberCheckBox.setOnCheckedChangeListener(new UserLoginRememberListener(this));
    loginButton.setOnClickListener(new UserLoginClickListener(this));
    registerButton.setOnClickListener(new UserLoginRegisterListener(this));

    this.helpLayout.setOnClickListener(new UserLoginQqListener(this));
    this.loginOptionLayout.setOnClickListener(new UserLoginWeiboListener(this));
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Ends the worker looper; queued login work that has not started is dropped.
    workThread.quit();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // Stores a flag under "login_canceled" in SharedValueStore and returns true, so the
      // superclass never sees this Back press.
      SharedValueStore.putValue(this, "login_canceled", Boolean.valueOf(true));
      setResult(RESULT_CANCELED);
      finish();

      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
