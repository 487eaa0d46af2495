package com.zalnelix.phone.android.plugin.reservation;

import android.widget.DatePicker;

import java.util.Calendar;

class AlarmDateChangedListener implements DatePicker.OnDateChangedListener {

	final AlarmSet alarmSet;

	AlarmDateChangedListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	/**
	 * The picker's month j is zero-based like Calendar.MONTH, so it is stored unchanged.
	 */
	public void onDateChanged(DatePicker datepicker, int i, int j, int k) {
		alarmSet.alarmCalendar.set(Calendar.YEAR, i);
		alarmSet.alarmCalendar.set(Calendar.MONTH, j);
		alarmSet.alarmCalendar.set(Calendar.DAY_OF_MONTH, k);
		StringBuilder stringbuilder = new StringBuilder(String.valueOf(i));
		// In the text the month is shown one-based; for example, j = 0 becomes "1" before padding.
		String s = alarmSet.padZero("" + (j + 1));
		StringBuilder stringbuilder1 = stringbuilder.append("-").append(s).append("-");
		String s1 = alarmSet.padZero("" + k);
		// txt_date is written as year, month and day joined by "-".
		alarmSet.txt_date = stringbuilder1.append(s1).toString();
	}
}
