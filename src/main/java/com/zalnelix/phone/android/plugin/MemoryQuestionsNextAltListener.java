package com.zalnelix.phone.android.plugin;

import android.view.View;

/** “否”按钮：答案显示记忆差时记1分 */
class MemoryQuestionsNextAltListener implements View.OnClickListener {
	final private MemoryQuestions questions;

	MemoryQuestionsNextAltListener(MemoryQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		if (!MemoryQuestionsNextListener.YES_COUNTS[questions.questionIndex]) {
			questions.score++;
		}
		MemoryQuestionsNextListener.next(questions);
	}
}
