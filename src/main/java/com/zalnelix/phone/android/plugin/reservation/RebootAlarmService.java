/*
 * Re-registers alarms from the saved alarm records when the service is created. Each record whose
 * is_open is 开 gets an RTC_WAKEUP alarm that broadcasts its id to CallAlarm. Every other record
 * has its pending alarm cancelled.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.reservation.data.ReservationRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 根据已保存的闹铃重新设置系统闹铃（到时由广播接收器CallAlarm.java处理），已关闭的闹铃则取消
 * 
 * 
 */
public class RebootAlarmService extends Service {
    public IBinder onBind(Intent intent) {
	return null;
    }

    private ReservationRepository alarmDao = null;

    @Override
    public void onCreate() {
	// One Calendar serves all records; setTime replaces its value on each pass.
	Calendar calendar = Calendar.getInstance();
	alarmDao = ReservationRepository.getInstance(this);

	ArrayList<HashMap<String, Object>> alarms = alarmDao.getAllAlarms();
	for (int i = 0; i < alarms.size(); i++) {
	    HashMap<String, Object> temp = alarms.get(i);
	    AlarmInfo alarm = (AlarmInfo) temp.get("alarmInfo");

	    String alarmDate = alarm.alarm_date;
	    if ("开".equals(alarm.is_open)) {
		Intent alarmIntent = new Intent(this, CallAlarm.class);
		alarmIntent.putExtra("RESULT", alarm.id);
		// The alarm id, parsed as an integer, is the PendingIntent request code, so each alarm has
		// its own slot. The cancel branch builds a matching intent, because extras are ignored
		// when intents are compared.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
			Integer.parseInt(alarm.id), alarmIntent,
			PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) this
			.getSystemService(Context.ALARM_SERVICE);
		// alarm_date is one day ("yyyy-MM-dd"); an appointment already past is not set again.
		try {
		    // Date and time are joined by a space to fit the pattern; alarm_time "08:30" gives
		    // 8:30 on that day. A record that fails to parse is skipped, neither set nor
		    // cancelled.
		    calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm")
			    .parse(alarmDate + " " + alarm.alarm_time));
		} catch (ParseException e) {
		    continue;
		}
		if (Contants.isNotPast(calendar.getTimeInMillis())) {
		    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar
			    .getTimeInMillis(), pendingIntent);
		}
	    } else {
		// 设为禁止闹铃
		Intent alarmIntent = new Intent(this, CallAlarm.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
			Integer.parseInt(alarm.id), alarmIntent,
			PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) this
			.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	    }
	}
    }
}
