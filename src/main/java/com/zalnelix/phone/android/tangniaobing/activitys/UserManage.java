/*
 * Account screen that shows the saved login username in the logout row and wires listeners for
 * closing, logging out and registering. onResume reads the username again, so a change made on
 * another screen appears on return.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.AppConstants;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

public class UserManage extends Activity
        implements AppConstants
{
  private TextView titleView;
  /**
   * Holds this same instance; it is set first in onCreate.
   */
  protected Activity activity;

  private void initViews()
  {
    this.titleView = ((TextView)findViewById(R.id.topbar_title));
    this.titleView.setText("账户管理");
    ImageButton backButton = (ImageButton)findViewById(R.id.btn_topbar_list);
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(new UserManageCloseListener(this));
    RelativeLayout logoutItem = (RelativeLayout)findViewById(R.id.user_logout_item);
    // This name view is handed to the logout listener together with the activity.
    TextView userNameView = (TextView)logoutItem.findViewById(R.id.list_item_txt_one);
    // Shows an empty string when no login_username is saved.
    userNameView.setText(PreferenceUtil.getString(this, "login_username", ""));
    logoutItem.setOnClickListener(new UserManageLogoutListener(this, userNameView));
    ((RelativeLayout)findViewById(R.id.user_register_item)).setOnClickListener(new UserManageRegisterListener(this));
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    this.activity = this;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.more);
    initViews();
  }

  /**
   * Hands every key to the superclass unchanged.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {

    return super.onKeyDown(keyCode, event);
  }


  protected void onResume()
  {
    // Runs on every return to the screen, so the shown name matches the latest saved value.
    TextView userNameView = (TextView)findViewById(R.id.list_item_txt_one);
    userNameView.setText(PreferenceUtil.getString(this, "login_username", ""));
    super.onResume();
  }
}
