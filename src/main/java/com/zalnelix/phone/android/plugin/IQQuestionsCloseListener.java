/*
 * Click handler that finishes the IQQuestions activity it was built with, closing the question
 * screen.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class IQQuestionsCloseListener implements View.OnClickListener {
	final private IQQuestions questions;

	IQQuestionsCloseListener(IQQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		questions.finish();
	}
}
