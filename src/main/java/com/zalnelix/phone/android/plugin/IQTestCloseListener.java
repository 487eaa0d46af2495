/*
 * Close button of the IQ start screen: finishes it, as the back listener does.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class IQTestCloseListener implements View.OnClickListener {
	final private IQTest activity;

	IQTestCloseListener(IQTest activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
