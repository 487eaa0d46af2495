/*
 * Close button of the memory question screen: finishes MemoryQuestions, dropping its count and
 * index.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class MemoryQuestionsCloseListener implements View.OnClickListener {
	final private MemoryQuestions activity;

	MemoryQuestionsCloseListener(MemoryQuestions activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
