/*
 * Records each check or uncheck in the repeat-day dialog as 1 or 0 in MedAlarmSecond.weekFlags,
 * where RepeatConfirmListener reads it.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class RepeatChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final MedAlarmSecond second;

	RepeatChoiceListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// which is the day's place in select_dialog_items, Monday first.
		second.weekFlags[which] = isChecked ? 1 : 0;
	}
}
