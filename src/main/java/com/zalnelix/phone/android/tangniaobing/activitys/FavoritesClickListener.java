/*
 * Opens MyfavIndexActivity from the More screen after logging an analytics event with the stored
 * user id; the id defaults to an empty string, so the event is still sent when nobody is logged
 * in.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

class FavoritesClickListener implements OnClickListener {
	final Mainmore activity;

	FavoritesClickListener(Mainmore activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        EventHook.getInstance(this.activity).sendEventMsg("更多-我的收藏",
				PreferenceUtil.getString(this.activity,
						"login_userid", ""), "");
        Intent intent = new Intent(this.activity, MyfavIndexActivity.class);
        this.activity.startActivity(intent);
    }
}
