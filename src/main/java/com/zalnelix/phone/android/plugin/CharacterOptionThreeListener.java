/*
 * Third option: adds one to the S count, then hands off to CharacterOptionOneListener.next for the
 * next group or the result.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** S项：S型计1分，进入下一组 */
class CharacterOptionThreeListener implements View.OnClickListener {
	final private CharacterQuestions questions;

	CharacterOptionThreeListener(CharacterQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		questions.scoreS++;
		CharacterOptionOneListener.next(questions);
	}
}
