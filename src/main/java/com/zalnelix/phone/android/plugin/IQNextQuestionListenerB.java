/*
 * Moves the IQQuestions screen forward one question per click, working directly on the activity's
 * shared questionIndex, score and text views. At index 15 the click sends the score as extra "a"
 * to IQQuestions_second and finishes the activity. Otherwise it increments the index, adds 5
 * points when the new index is 1, 4, 10 or 13, and redraws the question and its options.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/** next按钮（到第1,4,10,13题时加分） */
class IQNextQuestionListenerB implements View.OnClickListener {
	final private IQQuestions questions;

	IQNextQuestionListenerB(IQQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {

		// Index 15 is the last question. The next click sends the score as extra "a" to
		// IQQuestions_second and finishes this screen.
		if (this.questions.questionIndex == 15
				) {
			Intent intent = new Intent();
			intent.setClass(this.questions, IQQuestions_second.class);
			Bundle bundle = new Bundle();
			bundle.putInt("a", questions.score);
			intent.putExtras(bundle);
			this.questions.startActivity(intent);
			this.questions.finish();
		} else {
			// Incrementing before the checks means the bonus and the array reads apply to the
			// question being moved to. Moving from 14 reads index 15, so each array needs at least
			// 16 entries.
			questions.questionIndex++;
			Log.i("ddddddddd",
					Integer.toString(questions.questionIndex));
			// For example, from index 0 a click lands on 1 and adds 5. From 1 to 2 adds nothing.
			if (this.questions.questionIndex == 1
					|| this.questions.questionIndex == 4
					|| this.questions.questionIndex == 10
					|| this.questions.questionIndex == 13) {
				questions.score += 5;
			}

			// An option C, D or E whose entry for the new index is "" has its row hidden, and any
			// other value makes the row visible again. This undoes hiding left over from an
			// earlier question.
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

		}
	}
}
