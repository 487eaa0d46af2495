/*
 * Handles the cancel button of MedAlarmSecond's repeat-day dialog by resetting weekFlags to seven
 * zeros. repeatValue and the shown text stay as they were.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class RepeatCancelListener implements DialogInterface.OnClickListener {
	final MedAlarmSecond second;

	RepeatCancelListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog opens with no day checked, so the choices made in it are dropped.
		second.weekFlags = new int[7];
	}
}
