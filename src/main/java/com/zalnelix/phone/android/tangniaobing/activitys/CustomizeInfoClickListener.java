/*
 * Opens InfoIndexActivity from the More screen, first logging an analytics event tagged with the
 * stored user id, which is an empty string when nobody is logged in.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

class CustomizeInfoClickListener implements OnClickListener {
	final Mainmore activity;

	CustomizeInfoClickListener(Mainmore activity) {
	    this.activity = activity;
}

	@Override
	public void onClick(View v) {
        EventHook.getInstance(this.activity).sendEventMsg("更多-定制信息",
				PreferenceUtil.getString(this.activity,
						"login_userid", ""), "");
        Intent intent = new Intent(this.activity, InfoIndexActivity.class);
        this.activity.startActivity(intent);
    }
}
