/*
 * Focus handler that opens doctor_edit's suggestion list when the watched view gains focus. Losing
 * focus does nothing.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class SecondDropDownFocusListener implements View.OnFocusChangeListener {

	final AlarmSet alarmSet;

	SecondDropDownFocusListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onFocusChange(View view, boolean flag) {
		if (flag)
			alarmSet.doctor_edit.showDropDown();
	}
}
