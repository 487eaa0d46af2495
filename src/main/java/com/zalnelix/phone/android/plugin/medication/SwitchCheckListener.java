/*
 * Keeps MedAlarmSecond.isOpen in step with a switch, setting "开" when checked and "关" when not.
 * "开" is the value RebootAlarmService tests for before setting an alarm.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.widget.CompoundButton;

class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MedAlarmSecond second;

	SwitchCheckListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.isChecked()) {
			second.isOpen = "开";
		} else {
			second.isOpen = "关";
		}

	}

}
