/*
 * Moves the IQQuestions screen forward one question per click. It reads and writes the activity's
 * package-visible questionIndex and score fields directly, and refills its text views from the
 * parallel question and option arrays. When the index is already 15, the click instead passes the
 * score to IQQuestions_second and finishes the activity. Reaching index 6, 7, 8 or 14 adds 5
 * points.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/** next按钮（到第6,7,8,14题时加分） */
class IQNextQuestionListenerA implements View.OnClickListener {
	final private IQQuestions questions;

	IQNextQuestionListenerA(IQQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {

		// Index 15 is the last question on this screen. The next click passes the score as
		// extra "a" to IQQuestions_second and closes this screen.
		if (this.questions.questionIndex == 15) {
			Intent intent = new Intent();
			intent.setClass(this.questions, IQQuestions_second.class);
			Bundle bundle = new Bundle();
			bundle.putInt("a", questions.score);
			intent.putExtras(bundle);
			this.questions.startActivity(intent);
			this.questions.finish();
		} else {
			// The index is incremented first, so the bonus check and every array read below use
			// the new index. Moving from 14 reads index 15, so each array needs at least 16
			// entries.
			questions.questionIndex++;

			// For example, at index 5 a click moves to 6 and score rises by 5. Moving from 8 to 9
			// adds nothing.
			if (this.questions.questionIndex == 6
					|| this.questions.questionIndex == 7
					|| this.questions.questionIndex == 8
					|| this.questions.questionIndex == 14) {
				questions.score += 5;
			}
			Log.i("ddddddddd", Integer.toString(questions.score));
			// Options C to E whose entry for the new question is "" are hidden, and the rest are
			// shown, so questions with fewer choices show fewer rows. Their text is still set
			// further down.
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
			this.questions.questionText.setText(this.questions.questionTexts[this.questions.questionIndex]);
			this.questions.optionText1.setText(this.questions.optionsA[this.questions.questionIndex]);
			this.questions.optionText2.setText(this.questions.optionsB[this.questions.questionIndex]);
			this.questions.optionText3.setText(this.questions.optionsC[this.questions.questionIndex]);
			this.questions.optionText4.setText(this.questions.optionsD[this.questions.questionIndex]);
			this.questions.optionText5.setText(this.questions.optionsE[this.questions.questionIndex]);
		}
	}
}
