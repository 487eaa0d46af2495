/*
 * Closes the DysphoriaResult screen on click by calling finish() on the activity given to the
 * constructor.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class DysphoriaResultCloseListener implements View.OnClickListener {
	final private DysphoriaResult result;

	DysphoriaResultCloseListener(DysphoriaResult activity) {
		this.result = activity;
	}

	@Override
	public void onClick(View v) {
		result.finish();
	}
}
