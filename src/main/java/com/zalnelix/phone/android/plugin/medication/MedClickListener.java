/*
 * Opens MedAlarmSecond's medicine name dialog through showMedNameDialog when its view is tapped.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class MedClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	MedClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.showMedNameDialog();
	}
}
