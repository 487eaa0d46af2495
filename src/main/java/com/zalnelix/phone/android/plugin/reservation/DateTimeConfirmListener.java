/*
 * Handles the time dialog's confirm button: it joins the pending txt_date and txt_time into
 * alarmDateTime, which commit later splits, and shows the result in timeText.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class DateTimeConfirmListener implements DialogInterface.OnClickListener {
	final AlarmSet outer;

	DateTimeConfirmListener(AlarmSet alarmsetthis) {
		this.outer = alarmsetthis;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.date_time_text = outer.txt_date;
		outer.time_text = outer.txt_time;
		outer.alarmDateTime = (outer.txt_date + " " + outer.txt_time);
		outer.timeText.setText(outer.alarmDateTime);
	}
}
