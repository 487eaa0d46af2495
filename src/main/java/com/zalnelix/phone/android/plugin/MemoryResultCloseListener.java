/*
 * Close button of the memory result screen: finishes it, and nothing else changes.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class MemoryResultCloseListener implements View.OnClickListener {
	final private MemoryResult activity;

	MemoryResultCloseListener(MemoryResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
