/*
 * Click handler that passes the save action to MedAlarmSecond.saveAlarm; the clicked view is not
 * used.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	SaveClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.saveAlarm();
	}

}
