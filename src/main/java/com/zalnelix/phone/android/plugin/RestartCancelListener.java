/*
 * Negative button of the restart dialog; its onClick does nothing, so score and questionIndex keep
 * their values.
 */
package com.zalnelix.phone.android.plugin;

import android.content.DialogInterface;

class RestartCancelListener implements android.content.DialogInterface.OnClickListener {
	final DysphoriaQuestions questions;
	RestartCancelListener(DysphoriaQuestions questions) {
		this.questions = questions;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
