/*
 * Dialog confirm handler that stores the typed text of departments_edit as departmentName and
 * shows it in departments_TextView. It leaves departmentId unchanged.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class ThirdDropDownConfirmListener implements DialogInterface.OnClickListener {

	final AlarmSet alarmSet;

	ThirdDropDownConfirmListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		alarmSet.departmentName = alarmSet.departments_edit.getText().toString();
		alarmSet.departments_TextView.setText(alarmSet.departmentName);
	}
}
