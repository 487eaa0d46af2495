/*
 * Confirm choice of the restart dialog: zeros the four indexes and the four counts, then redraws
 * group 1 through CharacterOptionOneListener.show.
 */
package com.zalnelix.phone.android.plugin;

import android.content.DialogInterface;

/** 确定重新测试：回到第1组，计数清零 */
class CharacterResetConfirmListener implements DialogInterface.OnClickListener {
	final private CharacterQuestions questions;

	CharacterResetConfirmListener(CharacterQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// All four indexes are reset together because show reads each one to pick its trait.
		questions.dIndex = questions.iIndex = questions.sIndex = questions.cIndex = 0;
		questions.scoreD = questions.scoreI = questions.scoreS = questions.scoreC = 0;
		CharacterOptionOneListener.show(questions);
	}
}
