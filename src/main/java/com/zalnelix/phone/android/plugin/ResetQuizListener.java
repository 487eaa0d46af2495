/*
 * Dialog handler that restarts the quiz. It shows the first question again, sets the score and
 * answer count back to zero, and binds the option listeners again.
 */
package com.zalnelix.phone.android.plugin;

import android.content.DialogInterface;

class ResetQuizListener implements DialogInterface.OnClickListener {
	final ConversationQuestions questions;
	ResetQuizListener(ConversationQuestions qns) {
		this.questions = qns;
	}
	public void onClick(DialogInterface dialog, int which) {
		questions.questionText.setText(questions.questions[0]);
		questions.score = 0;
		questions.questionIndex = 0;
		questions.bindOptionListeners();
	}
}
