/*
 * Focus handler that opens the drug-name field's dropdown as soon as the field gains focus; losing
 * focus does nothing.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class DropDownFocusListener implements View.OnFocusChangeListener {
	final MedAlarmSecond second;

	DropDownFocusListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onFocusChange(View v, boolean focus) {
		if (focus) {
			second.drugNameEdit.showDropDown();
		}
	}

}
