/*
 * Reminder editor control: calls changeCount with "plus" on MedAlarmSecond, which applies the
 * change itself.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class CountImage2ClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	CountImage2ClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.changeCount("plus");
	}
}
