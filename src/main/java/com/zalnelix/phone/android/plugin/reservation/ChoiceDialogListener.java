package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class ChoiceDialogListener implements DialogInterface.OnClickListener {
	final AlarmSet alarmSet;
	private final String[] choices;

	ChoiceDialogListener(AlarmSet alarmset, String[] choices) {
		alarmSet = alarmset;
		this.choices = choices;
	}

	public void onClick(DialogInterface dialog, int which) {
		// which indexes choices, so this must be the same array the dialog lists, or an
		// out-of-range index throws.
		alarmSet.typeName = choices[which];
		alarmSet.type_TextView.setText(choices[which]);
		dialog.dismiss();
	}
}
