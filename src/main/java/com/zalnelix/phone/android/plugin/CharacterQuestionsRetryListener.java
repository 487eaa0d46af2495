/*
 * Retry button: only asks CharacterQuestions to show its restart dialog; the reset happens in the
 * dialog's confirm listener.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 重新测试按钮 */
class CharacterQuestionsRetryListener implements View.OnClickListener {
	final private CharacterQuestions activity;

	CharacterQuestionsRetryListener(CharacterQuestions activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRestartDialog();
	}
}
