/*
 * Gates the change-password screen on the login state kept in preferences; the analytics event is
 * sent only on the logged-in path, so a refused tap leaves no event.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

/**
 * Opens UserChangePassword only when a username is stored; otherwise shows a short toast.
 */
class ChangePasswordClickListener implements OnClickListener {
	final Mainmore activity;

	ChangePasswordClickListener(Mainmore activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An empty string is both the logged-out value and the default for a missing key, so both
		// count as not logged in.
		if (!PreferenceUtil.getString(this.activity, "login_username",
				"").equals("")) {
			EventHook.getInstance(this.activity).sendEventMsg("更多-修改密码",
				PreferenceUtil.getString(this.activity,
						"login_userid", ""), "");
		Intent intent = new Intent(this.activity, UserChangePassword.class);
		this.activity.startActivity(intent);
		} else
			Toast.makeText(this.activity, "请先登陆", Toast.LENGTH_SHORT).show();
	}
}
