/*
 * Save handler for AlarmSet. It refuses to save until a date is chosen and parses alarmDateTime
 * with the screen's dateFormat. Only for a time later than now does it commit the record, schedule
 * the system alarm and close the screen.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;
import java.util.Date;

class AlarmSetSaveListener implements View.OnClickListener{

	final AlarmSet alarmSet;

	AlarmSetSaveListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onClick(View view) {
		// A null alarmDateTime means no date has been picked yet, so only a toast is shown.
		if (alarmSet.alarmDateTime == null)
			Toast.makeText(alarmSet, "\u8BF7\u9009\u62E9\u9884\u7EA6\u65E5\u671F", Toast.LENGTH_SHORT).show();
		else
		{
			long alarmTime = 0L;
			long now = new Date().getTime();
			try {
				// If parsing fails, alarmTime stays 0, so the time counts as past and nothing is
				// saved.
				Date alarmDate = alarmSet.dateFormat.parse(alarmSet.alarmDateTime);
				alarmTime = alarmDate.getTime();
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			// Only a strictly earlier time is rejected, so an alarm time equal to now passes and
			// is saved.
			if (now > alarmTime)
			{
				Toast.makeText(alarmSet, "\u9884\u7EA6\u65E5\u671F\u5FC5\u987B\u5927\u7EA6\u5F53\u524D\u65F6\u95F4", Toast.LENGTH_SHORT).show();
			} else
			{
				alarmSet.commit();
				alarmSet.setSystemAlarm();
				alarmSet.finish();
			}
		}
	}
}
