/*
 * Leave button on the score screen: asks ScoreState to finish every eyesight screen it still
 * holds.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;

/** 离开按钮: closes every eyesight screen. */
class LeaveClickListener implements View.OnClickListener {
	final ScoreActivity activity;

	LeaveClickListener(ScoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		ScoreState.getInstance().finishAll();
	}
}
