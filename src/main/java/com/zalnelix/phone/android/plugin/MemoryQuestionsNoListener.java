/*
 * "No" button: scores only where YES_COUNTS is false for the current question; for example, at
 * index 0 "no" adds a point. It then hands off to next.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** “否”按钮：答案显示记忆差时记1分 */
class MemoryQuestionsNoListener implements View.OnClickListener {
	final private MemoryQuestions questions;

	MemoryQuestionsNoListener(MemoryQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		if (!MemoryQuestionsYesListener.YES_COUNTS[questions.questionIndex]) {
			questions.score++;
		}
		MemoryQuestionsYesListener.next(questions);
	}
}
