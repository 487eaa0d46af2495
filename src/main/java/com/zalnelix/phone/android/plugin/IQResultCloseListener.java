/*
 * Close button of the IQ result screen: finishes it, and no other state changes.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class IQResultCloseListener implements View.OnClickListener {
	final private IQResult activity;

	IQResultCloseListener(IQResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
