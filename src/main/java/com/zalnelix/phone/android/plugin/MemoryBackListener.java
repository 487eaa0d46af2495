/*
 * Back button of the Memory start screen: finishes that screen and nothing more.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class MemoryBackListener implements View.OnClickListener {
	final private Memory activity;

	MemoryBackListener(Memory activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
