/*
 * Turns the days checked in the repeat dialog into MedAlarmSecond.repeatValue, shows that value,
 * and resets weekFlags for the next opening.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class RepeatConfirmListener implements DialogInterface.OnClickListener {
	final MedAlarmSecond second;

	RepeatConfirmListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String[] days = second.context.getResources().getStringArray(
				second.medicationHelper.getResourceId(second.context, "array", "select_dialog_items"));
		// The checked days in week order, e.g. "周一,周三"; none leaves the reminder without repeats.
		String value = "";
		// The loop runs over the day names, so weekFlags needs at least as many entries as the
		// array. Seven entries cover a week.
		for (int i = 0; i < days.length; i++) {
			if (second.weekFlags[i] == 1) {
				value = value.equals("") ? days[i] : value + "," + days[i];
			}
		}
		second.repeatValue = value.equals("") ? "目前无设置" : value;
		second.repeatText.setText(second.repeatValue);
		second.weekFlags = new int[7];
	}
}
