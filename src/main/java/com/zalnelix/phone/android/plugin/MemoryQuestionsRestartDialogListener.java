/*
 * Confirm choice of the restart dialog: zeros the count and index and shows question 1. The
 * question text is the only view that next changes, so nothing else needs resetting.
 */
package com.zalnelix.phone.android.plugin;

import android.content.DialogInterface;

/** 确定重新测试：回到第1题，计数清零 */
class MemoryQuestionsRestartDialogListener implements DialogInterface.OnClickListener {
	final private MemoryQuestions questions;

	MemoryQuestionsRestartDialogListener(MemoryQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		questions.score = 0;
		questions.questionIndex = 0;
		questions.questionText.setText(questions.questions[0]);
	}
}
