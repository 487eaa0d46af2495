/*
 * Opens MedAlarmSecond's repeat-day dialog through showRepeatDialog when its view is tapped.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class RepeatUserClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	RepeatUserClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.showRepeatDialog();
	}
}
