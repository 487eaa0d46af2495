/*
 * Runs getAlarmCounts for the reminder's ids off the main thread. On the main thread it then
 * appends each row to three parallel lists of MedAlarmSecond and finally runs the time-setting
 * click handler with countLayout as the clicked view.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.os.AsyncTask;

import com.zalnelix.phone.android.plugin.medication.bean.CountBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Loads the dose rows of the reminder being edited into MedAlarmSecond and shows their times.
 */
class CountLoadTask extends AsyncTask {
	final MedAlarmSecond second;

	CountLoadTask(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return second.medicationHelper.getAlarmCounts(second.alarmInfo.ids);
	}

	@Override
	protected void onPostExecute(Object result) {
		ArrayList counts = (ArrayList) result;
		for (int i = 0; i < counts.size(); i++) {
			CountBean bean = (CountBean) counts.get(i);
			second.countBeanList.add(bean);
			// countBeanList, valueList and timeList grow together, so index i in each refers to
			// the same row.
			second.valueList.add(bean.time);
			// Today at the stored time, as a picked time would be.
			String[] st = bean.time.split(":");
			Calendar cal = Calendar.getInstance();
			// bean.time is read as hour:minute, so "08:30" gives hour 8 and minute 30.
			cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(st[0]));
			cal.set(Calendar.MINUTE, Integer.parseInt(st[1]));
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			second.timeList.add(cal);
		}
		new TimesetClickListener(second).onClick(second.countLayout);
	}
}
