/*
 * Retry button: only asks ConversationQuestions to show its restart dialog; any reset happens in
 * that dialog's handlers.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 重新测试按钮 */
class ConversationQuestionsRetryListener implements View.OnClickListener {
	final private ConversationQuestions activity;

	ConversationQuestionsRetryListener(ConversationQuestions activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRestartDialog();
	}
}
