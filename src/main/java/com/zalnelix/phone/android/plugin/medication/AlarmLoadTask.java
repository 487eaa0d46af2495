/*
 * Loads every alarm from index.repository in the background and appends the rows to
 * index.alarmList, then notifies alarmAdapter. isLoading is set true in onPreExecute and back to
 * false once the result is handled, whether or not any rows came back. Rows are appended rather
 * than replaced, so a reload without first clearing alarmList would show each row twice;
 * DeleteConfirmListener clears it before starting this task.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class AlarmLoadTask extends AsyncTask {
	final MedAlarmIndex index;

	AlarmLoadTask(MedAlarmIndex medAlarmIndex) {
		this.index = medAlarmIndex;
	}

	protected ArrayList loadAlarms(String... params) {
		return index.repository.getAllAlarms();
	}

	protected void onAlarmsLoaded(ArrayList arrs) {
		super.onPostExecute(arrs);
		// Null and empty results both show emptyText.
		if (arrs == null || arrs.size() == 0) {
			this.index.emptyText.setVisibility(TextView.VISIBLE);
			Toast.makeText(this.index, "没有用药提醒", Toast.LENGTH_SHORT).show();
		} else {
			this.index.emptyText.setVisibility(TextView.GONE);
			for (int i = 0; i < arrs.size(); i++) {
				this.index.alarmList.add((HashMap) arrs.get(i));
			}
			this.index.alarmAdapter.notifyDataSetChanged();
		}
		this.index.isLoading = false;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadAlarms((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAlarmsLoaded(((ArrayList) result));
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.index.isLoading = true;
	}
}
