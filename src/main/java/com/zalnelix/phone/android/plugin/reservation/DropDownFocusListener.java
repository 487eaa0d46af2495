/*
 * Focus handler that opens hospital_edit's suggestion list when the watched view gains focus.
 * Losing focus does nothing.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class DropDownFocusListener implements View.OnFocusChangeListener{

	final AlarmSet alarmSet;

	DropDownFocusListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onFocusChange(View view, boolean flag) {
		if (flag)
			alarmSet.hospital_edit.showDropDown();
	}
}
