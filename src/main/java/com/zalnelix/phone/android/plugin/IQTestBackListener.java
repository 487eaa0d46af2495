/*
 * Back button of the IQ start screen: finishes that screen and nothing more.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class IQTestBackListener implements View.OnClickListener {
	final private IQTest activity;

	IQTestBackListener(IQTest activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
