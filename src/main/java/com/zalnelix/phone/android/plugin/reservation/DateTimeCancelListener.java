package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class DateTimeCancelListener implements DialogInterface.OnClickListener {
	final AlarmSet outer;
	DateTimeCancelListener(AlarmSet alarmsetthis) {
		this.outer = alarmsetthis;
	}
	public void onClick(DialogInterface dialog, int which) {
		// Drops the calendar; showTimeDialog creates a fresh one on its next opening.
		outer.calendar2 = null;
		outer.timeDialog.dismiss();//取消按钮
	}
}
