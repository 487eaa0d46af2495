/*
 * Third option: passes 2 points to ObsessionQuestionsAnswerListener.answer, which stores them and
 * moves to the next question.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 第三个选项（2分） */
class ObsessionOptionTwoListener implements View.OnClickListener {
	final private ObsessionQuestions questions;

	ObsessionOptionTwoListener(ObsessionQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		ObsessionQuestionsAnswerListener.answer(questions, 2);
	}
}
