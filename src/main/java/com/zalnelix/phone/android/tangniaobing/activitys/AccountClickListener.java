/*
 * Handles a tap on the account entry: it logs an analytics event with the stored user id, then, if
 * a username is stored, asks in a dialog whether to log out and hands the confirm button to
 * LogoutConfirmListener; with no username it opens UserLogin instead.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

class AccountClickListener implements OnClickListener {
    final Mainmore activity;

    private final TextView nameView;

    AccountClickListener(Mainmore activity, TextView name) {
        this.activity = activity;
        this.nameView = name;
    }

	@Override
	public void onClick(View v) {
		EventHook.getInstance(this.activity).sendEventMsg("更多-账户管理",
				PreferenceUtil.getString(this.activity,
						"login_userid", ""), "");
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.activity);
		String username = PreferenceUtil.getString(this.activity, "login_username", "");
		// An empty stored username, which is also the default when the key is missing, counts as
		// logged out and goes straight to the login screen.
		if (!username.equals("")) {
			new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("温馨提示")
					.setMessage("当前用户：" + username + "，是否要退出？")
					.setPositiveButton("确定",
							new LogoutConfirmListener(this, sp, this.nameView))
					.setNegativeButton("取消", null).create().show();
		} else {
			this.activity.startActivity(new Intent(this.activity, UserLogin.class));
		}
	}
}
