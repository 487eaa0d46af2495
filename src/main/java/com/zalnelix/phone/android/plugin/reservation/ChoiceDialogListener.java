package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class ChoiceDialogListener implements DialogInterface.OnClickListener {
	final AlarmSet alarmSet;
	private final String[] choices;

	ChoiceDialogListener(AlarmSet alarmset, String as[]) {
		alarmSet = alarmset;
		choices = as;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// i indexes choices, so this must be the same array the dialog lists, or an out-of-range
		// index throws.
		alarmSet.typeName = choices[i];
		alarmSet.type_TextView.setText(choices[i]);
		dialoginterface.dismiss();
	}
}
