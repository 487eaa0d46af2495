/*
 * Loads alarms for ResAlarmIndex. doInBackground calls loadAlarms, which asks
 * reservationRepository for all alarms. onPostExecute hands the result to showAlarms on the UI
 * thread, which fills alarmList and refreshes alarmAdapter.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads alarms off the UI thread and fills the index list on the UI thread; loading is true while
 * running.
 */
class LoadAlarmsTask extends AsyncTask<String, ArrayList<HashMap<String, Object>>, ArrayList<HashMap<String, Object>>> {

	final ResAlarmIndex index;

	LoadAlarmsTask(ResAlarmIndex resalarmindex) {
		index = resalarmindex;
	}

	protected ArrayList<HashMap<String, Object>> loadAlarms(String s[]) {
		return index.reservationRepository.getAllAlarms();
	}

	protected void showAlarms(ArrayList<HashMap<String, Object>> arraylist) {
		super.onPostExecute(arraylist);
		// A null or empty result shows the empty layout and a toast instead of rows.
		if (arraylist == null || arraylist.size() == 0) {
			index.emptyLayout.setVisibility(View.VISIBLE);
			Toast.makeText(index, "\u6CA1\u6709\u9884\u7EA6\u63D0\u9192", Toast.LENGTH_SHORT).show();
		} else {
			index.emptyLayout.setVisibility(View.GONE);
			// Rows are appended to whatever alarmList already holds, so reloading without clearing
			// it first would show each alarm twice.
			for (int i = 0; i < arraylist.size(); i++)
				index.alarmList.add(arraylist.get(i));

			index.alarmAdapter.notifyDataSetChanged();
		}
		// Reset on both branches, so loading also returns to false when nothing was found.
		index.loading = false;
	}

	protected ArrayList<HashMap<String, Object>> doInBackground(String as[]) {
		return loadAlarms(as);
	}

	protected void onPostExecute(ArrayList<HashMap<String, Object>> arraylist) {
		showAlarms(arraylist);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		index.loading = true;
	}
}
