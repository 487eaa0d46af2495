/*
 * Click handler that finishes MedAlarmSecond without calling saveAlarm; the clicked view is not
 * used.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	CancelClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.finish();
	}
}
