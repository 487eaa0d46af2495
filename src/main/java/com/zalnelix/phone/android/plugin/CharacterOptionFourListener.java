/*
 * Fourth option: adds one to the C count, then CharacterOptionOneListener.next advances to the
 * next group or opens the result.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** C项：C型计1分，进入下一组 */
class CharacterOptionFourListener implements View.OnClickListener {
	final private CharacterQuestions questions;

	CharacterOptionFourListener(CharacterQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		questions.scoreC++;
		CharacterOptionOneListener.next(questions);
	}
}
