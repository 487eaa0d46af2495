/*
 * Confirm choice of the restart dialog: clears the score and index, then shows question 1 with its
 * option layout.
 */
package com.zalnelix.phone.android.plugin;

import android.content.DialogInterface;
import android.view.View;

/** 确定重新测试：回到第1题，得分清零 */
class IQQuestionsRetryDialogListener implements DialogInterface.OnClickListener {
	final private IQQuestions questions;

	IQQuestionsRetryDialogListener(IQQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both are reset before setupOptions runs, so it sees index 0.
		questions.score = 0;
		questions.questionIndex = 0;
		questions.questionText.setText(questions.questionTexts[0]);
		// Question 1 has choices A to C only, as onCreate shows it.
		questions.optionText3.setVisibility(View.VISIBLE);
		questions.optionText4.setVisibility(View.GONE);
		questions.optionText5.setVisibility(View.GONE);
		questions.setupOptions();
	}
}
