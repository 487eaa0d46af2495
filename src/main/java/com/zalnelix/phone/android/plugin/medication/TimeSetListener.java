/*
 * Each time picker gets its own Calendar, row text view and dose index. onTimeSet writes the time
 * into the Calendar, slots the Calendar into timeList, records "HH:mm" in valueList and sets
 * countChanged.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Puts a picked time into its dose slot: valueList holds "HH:mm" (or "null") per dose, timeList
 * the picked Calendars in dose order.
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final MedAlarmSecond second;
	private final Calendar calendar;
	private final TextView textView;
	private final int index;

	TimeSetListener(MedAlarmSecond medAlarmSecond, Calendar c, TextView tv, int index) {
		this.second = medAlarmSecond;
		this.calendar = c;
		this.textView = tv;
		this.index = index;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		String time = second.twoDigits(hourOfDay) + ":" + second.twoDigits(minute);
		// timeList holds only the doses that are set, so the slot is the number of set doses
		// before this one. With valueList ["08:00","null","20:00"] and index 2, position is 1.
		int position = 0;
		for (int i = 0; i < index; i++) {
			if (!second.valueList.get(i).equals("null")) {
				position++;
			}
		}
		// A dose that was unset gets a new timeList entry, and a dose already set has its Calendar
		// replaced in place.
		if (second.valueList.get(index).equals("null")) {
			second.timeList.add(position, calendar);
		} else {
			second.timeList.set(position, calendar);
		}
		second.valueList.set(index, time);
		// A new time means the dose rows and their alarms are saved anew.
		second.countChanged = true;
		textView.setText(time);
	}
}
