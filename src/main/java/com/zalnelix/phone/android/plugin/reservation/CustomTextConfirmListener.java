/*
 * Dialog confirm handler that stores the typed text of hospital_edit as hospitalName and shows it
 * in hospital_TextView. It leaves hospitalId unchanged.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class CustomTextConfirmListener implements DialogInterface.OnClickListener {

	final AlarmSet alarmSet;

	CustomTextConfirmListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		alarmSet.hospitalName = alarmSet.hospital_edit.getText().toString();
		alarmSet.hospital_TextView.setText(alarmSet.hospitalName);
	}
	
}
