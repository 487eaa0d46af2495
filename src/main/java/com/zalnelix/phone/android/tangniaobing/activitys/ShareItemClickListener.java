/*
 * Handles taps in ShareSecondActivity's list. A row whose item is null starts ShareSecondLoadTask
 * for more data, but not while the progress bar is visible. Any other row opens ShareinfoDetail
 * with the matching map from activity.items and sends an analytics event carrying its "title".
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.HashMap;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

	private final ProgressBar progressBar;
	final ShareSecondActivity activity;
	
	ShareItemClickListener(ShareSecondActivity activity , ProgressBar progressBar){
		this.activity = activity;
		this.progressBar = progressBar;
	}
	
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		HashMap<String, String> item = (HashMap<String, String>) parent.getItemAtPosition(position);
		
		if (item == null ) {
			if (progressBar.getVisibility() == View.VISIBLE ) {
				return;
			} else {
				ShareSecondLoadTask taskLoader = new ShareSecondLoadTask(activity);
				taskLoader.execute(new String[0]);
			}
		} else {
		
			Intent intent = new Intent(activity, ShareinfoDetail.class);
			// The tapped position indexes activity.items directly, so list positions must match
			// that list.
			HashMap<String, String> shareInfo = activity.items.get(position);
			intent.putExtra("data", shareInfo);
			EventHook.getInstance(activity).sendEventMsg("病例分享-病例详细", PreferenceUtil.getString(activity, "login_userid", ""), shareInfo.get("title"));
			activity.startActivity(intent);
		}
	}

}
