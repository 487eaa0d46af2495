/*
 * On click, asks the IQQuestions activity to show its restart dialog rather than restarting
 * directly.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 重新测试按钮 */
class IQRestartListener implements View.OnClickListener {
	final private IQQuestions questions;

	IQRestartListener(IQQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		questions.showRestartDialog();
	}
}
