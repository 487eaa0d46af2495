package com.zalnelix.phone.android.plugin.reservation;

import android.widget.DatePicker;

import java.util.Calendar;

class AlarmDateChangedListener implements DatePicker.OnDateChangedListener {

	final AlarmSet alarmSet;

	AlarmDateChangedListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	/**
	 * The picker's monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
	 */
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		alarmSet.alarmCalendar.set(Calendar.YEAR, year);
		alarmSet.alarmCalendar.set(Calendar.MONTH, monthOfYear);
		alarmSet.alarmCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// In the text the month is shown one-based; for example, monthOfYear 0 becomes "1" before
		// padding. txt_date is written as year, month and day joined by "-".
		alarmSet.txt_date = year + "-" + alarmSet.padZero("" + (monthOfYear + 1)) + "-"
				+ alarmSet.padZero("" + dayOfMonth);
	}
}
