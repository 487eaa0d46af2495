/*
 * Dialog confirm handler that stores the typed text of doctor_edit as doctorName and shows it in
 * doctor_TextView. It leaves doctorId unchanged.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class SecondDropDownConfirmListener implements DialogInterface.OnClickListener {

	final AlarmSet alarmSet;

	SecondDropDownConfirmListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		alarmSet.doctorName = alarmSet.doctor_edit.getText().toString();
		alarmSet.doctor_TextView.setText(alarmSet.doctorName);
	}
	
}
