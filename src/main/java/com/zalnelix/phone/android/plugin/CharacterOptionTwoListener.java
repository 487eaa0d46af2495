/*
 * Raises scoreI on the CharacterQuestions it was built with, then passes that same object to
 * CharacterOptionOneListener.next.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** I项：I型计1分，进入下一组 */
class CharacterOptionTwoListener implements View.OnClickListener {
	final private CharacterQuestions questions;

	CharacterOptionTwoListener(CharacterQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		questions.scoreI++;
		CharacterOptionOneListener.next(questions);
	}
}
