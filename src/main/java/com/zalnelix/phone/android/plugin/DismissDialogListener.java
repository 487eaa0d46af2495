/*
 * Dialog click handler that holds the quiz activity but does nothing when clicked.
 */
package com.zalnelix.phone.android.plugin;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final ConversationQuestions questions;
	DismissDialogListener(ConversationQuestions qns) {
		this.questions = qns;
	}
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
