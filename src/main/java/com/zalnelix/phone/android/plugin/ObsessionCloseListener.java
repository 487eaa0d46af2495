/*
 * Close button on the Obsession start screen: its click only finishes that activity and passes
 * nothing on.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class ObsessionCloseListener implements View.OnClickListener {
	final private Obsession activity;

	ObsessionCloseListener(Obsession activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
