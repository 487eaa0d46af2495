package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;

/**
 * Runs on the dialog's positive button and deletes the chosen alarm, then reloads the list.
 */
class DeleteAlarmClickListener implements android.content.DialogInterface.OnClickListener {
	final AlarmListLongClickListener listener;
	private final AlarmInfo alarmInfo;

	DeleteAlarmClickListener(AlarmListLongClickListener alarmlistlongclicklistener, AlarmInfo alarminfo) {
		listener = alarmlistlongclicklistener;
		alarmInfo = alarminfo;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		listener.index.resources.deleteAlarm(alarmInfo.id);
		// The list must be cleared before reloading, because LoadAlarmsTask appends rows rather
		// than replacing them.
		listener.index.alarmList.clear();
		listener.index.alarmAdapter.notifyDataSetChanged();
		(new LoadAlarmsTask(listener.index)).execute(new String[0]);
	}
}
