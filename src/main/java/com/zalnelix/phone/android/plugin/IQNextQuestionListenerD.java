/*
 * Handles option D on the first IQ screen, and through a subclass option E. A click adds 5 when
 * the index after the step is listed in bonusIndexes. It then hides the empty options C to E and
 * fills the question and option views. At index 15 the click instead adds the last bonus when
 * lastIsRight is set and passes the score to IQQuestions_second. All state lives in IQQuestions
 * fields, which other option listeners and the retry listener share.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** 选项D（到第12,15题时加分） */
class IQNextQuestionListenerD implements View.OnClickListener {
	final private IQQuestions questions;
	/** The indexes, after the step, whose question this option answers right. */
	private final int[] bonusIndexes;
	/** Whether this option answers the last question (index 15) right. */
	private final boolean lastIsRight;

	IQNextQuestionListenerD(IQQuestions activity) {
		// Example: a D click on index 11 moves to 12 and adds 5, and so does a click on index 14,
		// which moves to 15; a D click on index 15 adds nothing.
		this(activity, false, 12, 15);
	}

	IQNextQuestionListenerD(IQQuestions activity, boolean lastIsRight, int... bonusIndexes) {
		this.questions = activity;
		this.lastIsRight = lastIsRight;
		// The varargs array is kept as passed.
		this.bonusIndexes = bonusIndexes;
	}

	@Override
	public void onClick(View v) {

		// Index 15 is the last question on this screen. The next click passes the score as
		// extra "a" to IQQuestions_second and closes this screen.
		if (this.questions.questionIndex == 15) {
			if (lastIsRight) {
				questions.score += 5;
			}
			Intent intent = new Intent();
			intent.setClass(this.questions, IQQuestions_second.class);
			Bundle bundle = new Bundle();
			bundle.putInt("a", questions.score);
			intent.putExtras(bundle);
			this.questions.startActivity(intent);
			this.questions.finish();
		} else {
			// Every question and option array needs at least 16 entries, because this index
			// reaches 15.
			questions.questionIndex++;

			// The bonus keys on the index after the step, as in IQNextQuestionListenerA.
			for (int index : bonusIndexes) {
				if (this.questions.questionIndex == index) {
					questions.score += 5;
				}
			}
			// Options C to E are hidden for a question whose entry is the empty string and shown
			// otherwise. Visibility is set for all three on every step, so a question with fewer
			// choices does not keep views left over from the previous one.
			if (this.questions.optionsC[this.questions.questionIndex] == "") {
				this.questions.optionText3.setVisibility(View.GONE);
			} else {
				this.questions.optionText3.setVisibility(View.VISIBLE);
			}

			if (this.questions.optionsD[this.questions.questionIndex] == "") {
				this.questions.optionText4.setVisibility(View.GONE);
			} else {
				this.questions.optionText4.setVisibility(View.VISIBLE);
			}

			if (this.questions.optionsE[this.questions.questionIndex] == "") {
				this.questions.optionText5.setVisibility(View.GONE);
			} else {
				this.questions.optionText5.setVisibility(View.VISIBLE);
			}
			// Texts are set after the index steps, so the views show the new question.
			this.questions.questionText.setText(this.questions.questionTexts[this.questions.questionIndex]);
			this.questions.optionText1.setText(this.questions.optionsA[this.questions.questionIndex]);
			this.questions.optionText2.setText(this.questions.optionsB[this.questions.questionIndex]);
			this.questions.optionText3.setText(this.questions.optionsC[this.questions.questionIndex]);
			this.questions.optionText4.setText(this.questions.optionsD[this.questions.questionIndex]);
			this.questions.optionText5.setText(this.questions.optionsE[this.questions.questionIndex]);
		}
	}
}
