/*
 * Confirm choice of the restart dialog: opens IQQuestions with no extras and finishes this screen,
 * so the score from both screens is dropped.
 */
package com.zalnelix.phone.android.plugin;

import android.content.DialogInterface;
import android.content.Intent;

/** 确定重新测试：从第1题重新开始整个测试 */
class IQQuestionsSecondRetryDialogListener implements DialogInterface.OnClickListener {
	final private IQQuestions_second questions;

	IQQuestionsSecondRetryDialogListener(IQQuestions_second activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(questions, IQQuestions.class);
		questions.startActivity(intent);
		questions.finish();
	}
}
