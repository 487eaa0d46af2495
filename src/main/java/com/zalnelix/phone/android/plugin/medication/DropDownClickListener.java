/*
 * Click handler that shows the drug-name field's suggestion dropdown, but only while that field
 * already has focus.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	DropDownClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		if (second.drugNameEdit.isFocused()) {
			second.drugNameEdit.showDropDown();
		}
	}

}
