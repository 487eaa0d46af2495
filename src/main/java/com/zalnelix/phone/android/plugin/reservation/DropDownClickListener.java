/*
 * Click handler that opens hospital_edit's suggestion list, but only while that field has focus.
 * Otherwise the click does nothing.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class DropDownClickListener implements View.OnClickListener{

	final AlarmSet alarmSet;

	DropDownClickListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onClick(View view) {
		if (alarmSet.hospital_edit.isFocused())
			alarmSet.hospital_edit.showDropDown();
	}
}
