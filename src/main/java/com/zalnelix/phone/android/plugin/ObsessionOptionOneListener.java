/*
 * Second option: passes 1 point to ObsessionQuestionsAnswerListener.answer, which stores it and
 * moves to the next question.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 第二个选项（1分） */
class ObsessionOptionOneListener implements View.OnClickListener {
	final private ObsessionQuestions questions;

	ObsessionOptionOneListener(ObsessionQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		ObsessionQuestionsAnswerListener.answer(questions, 1);
	}
}
