/*
 * Reminder editor control: calls changeCount with "reduce" on MedAlarmSecond, which applies the
 * change itself.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class CountImage1ClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	CountImage1ClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.changeCount("reduce");
	}
}
