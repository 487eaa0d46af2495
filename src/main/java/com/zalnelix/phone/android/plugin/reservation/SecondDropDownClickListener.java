/*
 * Click handler that opens doctor_edit's suggestion list, but only while that field has focus.
 * Otherwise the click does nothing.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class SecondDropDownClickListener implements View.OnClickListener{

	final AlarmSet alarmSet;

	SecondDropDownClickListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onClick(View view) {
		if (alarmSet.doctor_edit.isFocused())
			alarmSet.doctor_edit.showDropDown();
	}
}
