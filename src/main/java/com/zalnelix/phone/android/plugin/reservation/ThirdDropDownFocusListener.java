/*
 * Focus handler that opens departments_edit's suggestion list when the watched view gains focus.
 * Losing focus does nothing.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class ThirdDropDownFocusListener implements View.OnFocusChangeListener{

	final AlarmSet alarmSet;

	ThirdDropDownFocusListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onFocusChange(View view, boolean flag) {
		if (flag)
			alarmSet.departments_edit.showDropDown();
	}
}
