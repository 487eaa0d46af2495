/*
 * Moves the IQQuestions screen forward one question per click, updating the activity's
 * questionIndex and score in place and redrawing the question and five option views from its
 * arrays. At index 15 the score leaves as extra "a" for IQQuestions_second and the activity
 * finishes. Arriving at index 2, 5, 9 or 11 adds 5 points.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** next按钮（到第2,5,9,11题时加分） */
class IQNextQuestionListenerC implements View.OnClickListener {
	final private IQQuestions questions;

	IQNextQuestionListenerC(IQQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {

		// At index 15 the score leaves as extra "a" for IQQuestions_second, and
		// this screen is finished.
		if (this.questions.questionIndex == 15) {
			Intent intent = new Intent();
			intent.setClass(this.questions, IQQuestions_second.class);
			Bundle bundle = new Bundle();
			bundle.putInt("a", questions.score);
			intent.putExtras(bundle);
			this.questions.startActivity(intent);
			this.questions.finish();
		} else {
			// The new index drives the bonus check and all array reads. Moving from 14 reads index
			// 15, so each array needs at least 16 entries.
			questions.questionIndex++;

			// For example, from index 4 a click moves to 5 and adds 5. From 5 to 6 adds nothing.
			if (this.questions.questionIndex == 2
					|| this.questions.questionIndex == 5
					|| this.questions.questionIndex == 9
					|| this.questions.questionIndex == 11) {
				questions.score += 5;
			}

			// Rows for options C to E are hidden when their entry for the new question is "" and
			// shown otherwise, so the visible count follows each question's choices.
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
			this.questions.questionText
					.setText(this.questions.questionTexts[this.questions.questionIndex]);
			this.questions.optionText1
					.setText(this.questions.optionsA[this.questions.questionIndex]);
			this.questions.optionText2
					.setText(this.questions.optionsB[this.questions.questionIndex]);
			this.questions.optionText3
					.setText(this.questions.optionsC[this.questions.questionIndex]);
			this.questions.optionText4
					.setText(this.questions.optionsD[this.questions.questionIndex]);
			this.questions.optionText5
					.setText(this.questions.optionsE[this.questions.questionIndex]);
			this.questions.questionText
					.setText(this.questions.questionTexts[this.questions.questionIndex]);

		}
	}
}
