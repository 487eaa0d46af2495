/*
 * Retry button on the question screen: it only asks ObsessionQuestions to show its restart dialog,
 * and that dialog's buttons decide what happens.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 重新测试按钮 */
class ObsessionQuestionsRetryListener implements View.OnClickListener {
	final private ObsessionQuestions activity;

	ObsessionQuestionsRetryListener(ObsessionQuestions activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRestartDialog();
	}
}
