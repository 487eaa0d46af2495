package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

/**
 * Reminder editor control: calls changeDosage with "reduce" on MedAlarmSecond, which applies the
 * change itself.
 */
class DrugImage1ClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	DrugImage1ClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.changeDosage("reduce");
	}
}
