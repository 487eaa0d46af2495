/*
 * Opens InfoActivity for the tapped row of InfoIndexActivity's list, logging an analytics event
 * with the row's name and passing the row's id as the "id" extra.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

class InfoItemClickListener implements OnItemClickListener {
	final InfoIndexActivity activity;

	InfoItemClickListener(InfoIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent intent = new Intent(this.activity, InfoActivity.class);
		EventHook.getInstance(this.activity).sendEventMsg("更多-定制信息-详细定制",
				PreferenceUtil.getString(this.activity,
						"login_userid", ""),
				this.activity.infoList.get(position).get("name"));
		// position indexes infoList directly, so the list must show infoList rows in the same
		// order, with no header rows shifting the positions.
		intent.putExtra("id", this.activity.infoList.get(position).get("id"));
		this.activity.startActivity(intent);
	}
}
