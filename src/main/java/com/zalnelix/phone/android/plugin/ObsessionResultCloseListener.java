/*
 * Title-bar reload button on the result screen: finishes ObsessionResult and opens nothing else.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class ObsessionResultCloseListener implements View.OnClickListener {
	final private ObsessionResult activity;

	ObsessionResultCloseListener(ObsessionResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
