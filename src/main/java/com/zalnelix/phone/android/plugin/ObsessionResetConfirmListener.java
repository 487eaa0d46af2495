/*
 * Confirm choice of the restart dialog: zeroes all ten score fields and questionIndex, then
 * redraws the first question through the shared show method.
 */
package com.zalnelix.phone.android.plugin;

import android.content.DialogInterface;

/** 确定重新测试：回到第1题，各题得分清零 */
class ObsessionResetConfirmListener implements DialogInterface.OnClickListener {
	final private ObsessionQuestions questions;

	ObsessionResetConfirmListener(ObsessionQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		questions.score1 = questions.score2 = questions.score3 = questions.score4 = 0;
		questions.score5 = questions.score6 = questions.score7 = questions.score8 = 0;
		questions.score9 = questions.score10 = 0;
		// This reset must come before show, because show reads questionIndex to pick the texts.
		questions.questionIndex = 0;
		ObsessionQuestionsAnswerListener.show(questions);
	}
}
