/*
 * Retry button: only asks MemoryQuestions to show its restart dialog; the reset happens in its
 * confirm listener.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 重新测试按钮 */
class MemoryQuestionsReloadListener implements View.OnClickListener {
	final private MemoryQuestions activity;

	MemoryQuestionsReloadListener(MemoryQuestions activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRestartDialog();
	}
}
