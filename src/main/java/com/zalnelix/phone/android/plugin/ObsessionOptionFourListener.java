/*
 * Fifth option: passes 4 points to ObsessionQuestionsAnswerListener.answer, which stores them and
 * moves to the next question.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 第五个选项（4分） */
class ObsessionOptionFourListener implements View.OnClickListener {
	final private ObsessionQuestions questions;

	ObsessionOptionFourListener(ObsessionQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		ObsessionQuestionsAnswerListener.answer(questions, 4);
	}
}
