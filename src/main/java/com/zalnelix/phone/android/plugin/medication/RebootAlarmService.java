/*
 * Re-registers medication alarms with AlarmManager when the service is created, reading every
 * alarm and its dose rows from MedicineRepository. Each row's "HH:mm" time is set on today's date
 * with seconds and milliseconds zeroed. For an alarm whose isopens is "开", a CallAlarm broadcast
 * is set for the next listed weekday at that time, but only if repeats differs from "目前无设置". For
 * any other isopens value, the row's PendingIntent is cancelled. All of this runs in onCreate on
 * the main thread, and binding is not offered.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalnelix.phone.android.plugin.medication.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.medication.bean.CountBean;
import com.zalnelix.phone.android.plugin.medication.store.MedicineRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class RebootAlarmService extends Service {
	private MedicineRepository database = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		database = MedicineRepository.getInstance(this);
		ArrayList list = database.getAllAlarms();
		for (int a = 0; a < list.size(); a++) {
			HashMap tMap = (HashMap) list.get(a);
			AlarmInfo ai = (AlarmInfo) tMap.get("alarmInfo");
			String[] repeat = null;
			String rep = ai.repeats;
			// One alarm per dose row, as MedAlarmSecond sets them: the row id is the request code,
			// and the alarm goes off at the row's time.
			ArrayList counts = database.getAlarmCounts(ai.ids);
			for (int c = 0; c < counts.size(); c++) {
			CountBean bean = (CountBean) counts.get(c);
			// bean.time must split into at least an hour part and a minute part; a value without
			// ":" throws ArrayIndexOutOfBoundsException.
			String[] st = bean.time.split(":");
			Calendar nowCalendar = Calendar.getInstance();
			nowCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(st[0]));
			nowCalendar.set(Calendar.MINUTE, Integer.parseInt(st[1]));
			nowCalendar.set(Calendar.SECOND, 0);
			nowCalendar.set(Calendar.MILLISECOND, 0);
			if ("开".equals(ai.isopens)) {
				Intent intent = new Intent(this, CallAlarm.class);// 创建Intent对象
				intent.putExtra("RESULT", ai.ids);
				// The request code is the numeric dose row id, so the same id can later cancel this
				// PendingIntent. A non-numeric id throws NumberFormatException.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
						Integer.parseInt(bean.id), intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE); // 创建AlarmManager对象
				// Today on the Monday=1 to Sunday=7 scale that WeekUtil uses for the parsed
				// weekdays.
				int today = WeekUtil.todayCycleIndex();
				if (!rep.equals("目前无设置")) {
					repeat = ai.repeats.split(",");
					int[] weekdays = WeekUtil.parseWeekdays(repeat);
					// Example: today is Thursday (4) and repeats is "周一,周五", so weekdays is {1,5}.
					// findNextDay returns 5 and daysUntil gives 1, so the alarm fires tomorrow at
					// the row's time.
					int nextDay = WeekUtil.findNextDay(weekdays, today);
					int after = WeekUtil.daysUntil(today, nextDay);
					// after == 0 means today is a listed day. The alarm fires today if the time
					// has not passed yet, and otherwise at the same time seven days later.
					if (after == 0){
						if(WeekUtil.isNotPast(nowCalendar.getTimeInMillis())){
							am.set(AlarmManager.RTC_WAKEUP, nowCalendar.getTimeInMillis() , pendingIntent);
						} else{
						am.set(AlarmManager.RTC_WAKEUP, nowCalendar.getTimeInMillis()
								+ WeekUtil.daysToMillis(7), pendingIntent);
						}
					}
					else{
						am.set(AlarmManager.RTC_WAKEUP, nowCalendar.getTimeInMillis()
								+ WeekUtil.daysToMillis(after), pendingIntent);
					}
				}
			} else {
				// Carries no extras, yet it still matches the PendingIntent set with "RESULT",
				// because PendingIntent matching ignores extras.
				Intent intent = new Intent(this, CallAlarm.class);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
						Integer.parseInt(bean.id), intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmMgr.cancel(pendingIntent);
			}
			}
		}
	}
}
