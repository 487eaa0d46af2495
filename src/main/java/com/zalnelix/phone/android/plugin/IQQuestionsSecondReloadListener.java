/*
 * Retry button: only asks IQQuestions_second to show its restart dialog; the restart happens in
 * its confirm listener.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 重新测试按钮 */
class IQQuestionsSecondReloadListener implements View.OnClickListener {
	final private IQQuestions_second activity;

	IQQuestionsSecondReloadListener(IQQuestions_second activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRestartDialog();
	}
}
