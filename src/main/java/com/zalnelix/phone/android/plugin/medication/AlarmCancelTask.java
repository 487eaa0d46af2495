/*
 * Cancels the AlarmManager alarms tied to one alarm's dose rows. doInBackground reads the rows
 * from index.repository for the id passed as the first execute argument. onPostExecute then runs
 * on the UI thread and, for each CountBean, rebuilds the CallAlarm broadcast PendingIntent whose
 * request code is that row id and cancels it. A null list cancels nothing.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zalnelix.phone.android.plugin.medication.bean.CountBean;

import java.util.ArrayList;

class AlarmCancelTask extends AsyncTask {
	final MedAlarmIndex index;

	AlarmCancelTask(MedAlarmIndex medAlarmIndex) {
		this.index = medAlarmIndex;
	}

	protected ArrayList loadCounts(String... params) {
		return index.repository.getAlarmCounts(params[0]);
	}

	protected void cancelAlarms(ArrayList arrs) {
		super.onPostExecute(arrs);
		if (arrs != null) {
			for (int i = 0; i < arrs.size(); i++) {
				// The request code must equal the one used when the alarm was set, which is the
				// numeric row id; a non-numeric id throws NumberFormatException and ends the loop.
				int requestCode = Integer.parseInt(((CountBean) arrs.get(i)).id);
				// This intent carries no extras, but PendingIntent matching ignores extras, so it
				// still finds the one registered with a "RESULT" extra.
				Intent intent = new Intent(this.index,
						CallAlarm.class); 
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						this.index, requestCode, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmMgr = (AlarmManager) this.index
						.getSystemService(Context.ALARM_SERVICE);
				alarmMgr.cancel(pendingIntent);

			}

		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadCounts((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		cancelAlarms(((ArrayList) result));
	}
}
