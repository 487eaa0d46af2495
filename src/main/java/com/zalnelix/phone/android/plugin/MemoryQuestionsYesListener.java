/*
 * Handles the "yes" button of the memory test, and through next also the "no" button's step
 * forward. Each question adds one point when the answer given is the poor-memory one for it, as
 * YES_COUNTS records. So the count ranges from 0 to the number of questions.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** “是”按钮：答案显示记忆差时记1分，第15题后显示结果 */
class MemoryQuestionsYesListener implements View.OnClickListener {
	final private MemoryQuestions questions;

	/**
	 * For each question, whether "yes" tells of a poor memory (teasing, carelessness, mixing people
	 * up, anger at being stopped, starting at a shout, missing a stop); for the others "no" does.
	 */
	static final boolean[] YES_COUNTS = {false, true, true, true, false, false, false, true, false,
			true, false, true, false, false, false};

	MemoryQuestionsYesListener(MemoryQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		// YES_COUNTS is indexed by questionIndex, so it needs an entry for every question: 15
		// here.
		if (YES_COUNTS[questions.questionIndex]) {
			questions.score++;
		}
		next(questions);
	}

	/** Shows the next question, or after the last one passes the count on as "a" to MemoryResult. */
	static void next(MemoryQuestions questions) {
		questions.questionIndex++;
		// Example: with 15 questions, the click on index 14 moves to 15 and opens MemoryResult.
		if (questions.questionIndex >= questions.questions.length) {
			Intent intent = new Intent();
			intent.setClass(questions, MemoryResult.class);
			Bundle bundle = new Bundle();
			bundle.putInt("a", questions.score);
			intent.putExtras(bundle);
			questions.startActivity(intent);
			// Finishing the question screen keeps back from returning to a test that is already
			// scored.
			questions.finish();
		} else {
			questions.questionText.setText(questions.questions[questions.questionIndex]);
		}
	}
}
