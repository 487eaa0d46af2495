/*
 * Click handler that opens departments_edit's suggestion list, but only while that field has
 * focus. Otherwise the click does nothing.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class ThirdDropDownClickListener implements View.OnClickListener{

	final AlarmSet alarmSet;

	ThirdDropDownClickListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onClick(View view) {
		if (alarmSet.departments_edit.isFocused())
			alarmSet.departments_edit.showDropDown();
	}
}
