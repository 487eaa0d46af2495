package com.zalnelix.phone.android.plugin.reservation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;

/**
 * Runs on the dialog's positive button and deletes the chosen alarm and cancels its system alarm,
 * then reloads the list.
 */
class DeleteAlarmClickListener implements android.content.DialogInterface.OnClickListener {
	final AlarmListLongClickListener listener;
	private final AlarmInfo alarmInfo;

	DeleteAlarmClickListener(AlarmListLongClickListener alarmlistlongclicklistener, AlarmInfo alarminfo) {
		listener = alarmlistlongclicklistener;
		alarmInfo = alarminfo;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		listener.index.reservationRepository.deleteAlarm(alarmInfo.id);
		// The same class and request code as AlarmSet.setSystemAlarm, so cancel finds that alarm.
		PendingIntent sender = PendingIntent.getBroadcast(listener.index,
				Integer.parseInt(alarmInfo.id), new Intent(listener.index, CallAlarm.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) listener.index.getSystemService(Context.ALARM_SERVICE)).cancel(sender);
		// The list must be cleared before reloading, because LoadAlarmsTask appends rows rather
		// than replacing them.
		listener.index.alarmList.clear();
		listener.index.alarmAdapter.notifyDataSetChanged();
		(new LoadAlarmsTask(listener.index)).execute(new String[0]);
	}
}
