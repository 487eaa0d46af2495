/*
 * Fourth option: passes 3 points to ObsessionQuestionsAnswerListener.answer, which stores them and
 * moves to the next question.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 第四个选项（3分） */
class ObsessionOptionThreeListener implements View.OnClickListener {
	final private ObsessionQuestions questions;

	ObsessionOptionThreeListener(ObsessionQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		ObsessionQuestionsAnswerListener.answer(questions, 3);
	}
}
