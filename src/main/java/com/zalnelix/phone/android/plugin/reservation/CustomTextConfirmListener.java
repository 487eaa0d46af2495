package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class CustomTextConfirmListener implements DialogInterface.OnClickListener {

	final AlarmSet alarmSet;

	CustomTextConfirmListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	/**
	 * Uses free-typed text as the hospital name and leaves hospitalId unchanged.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
		alarmSet.hospitalName = alarmSet.hospitalInput.getText().toString();
		alarmSet.hospitalText.setText(alarmSet.hospitalName);
	}
	
}
