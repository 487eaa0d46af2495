package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class DateTimeCancelListener implements DialogInterface.OnClickListener {
	final AlarmSet outer;
	DateTimeCancelListener(AlarmSet alarmsetthis) {
		this.outer = alarmsetthis;
	}
	public void onClick(DialogInterface dialog, int which) {
		// Puts the calendar back on the confirmed time, undoing the pickers' changes; the save
		// sets the alarm from it.
		if (outer.alarmDateTime != null)
			outer.alarmCalendar.setTime(outer.parseDate(outer.alarmDateTime));
		outer.timeDialog.dismiss();//取消按钮
	}
}
