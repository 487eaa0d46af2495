/*
 * Reminder editor control: calls changeDosage with "plus" on MedAlarmSecond, which applies the
 * change itself.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class DrugImage2ClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	DrugImage2ClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.changeDosage("plus");
	}
}
