/*
 * Positive button of the restart dialog: it shows the first question again, zeroes score and
 * questionIndex together, and rebinds the four option listeners.
 */
package com.zalnelix.phone.android.plugin;

import android.content.DialogInterface;

class RestartConfirmListener implements android.content.DialogInterface.OnClickListener {
	final DysphoriaQuestions questions;
	RestartConfirmListener(DysphoriaQuestions questions) {
		this.questions = questions;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		questions.questionText.setText(questions.questions[0]);
		questions.score = 0;
		questions.questionIndex = 0;
		questions.bindOptionListeners();
	}
}
