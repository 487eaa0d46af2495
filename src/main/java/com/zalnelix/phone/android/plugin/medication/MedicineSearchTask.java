/*
 * Runs the suggestion lookup on a background thread and rebuilds MedAlarmSecond's dropdown on the
 * UI thread. doInBackground URL-encodes the typed text and asks medicationHelper for matching
 * medicines. onPostExecute refills the shared dropdownItems list, attaches a new adapter and opens
 * the list.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.plugin.medication.bean.Medicine;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Fetches medicine name suggestions off the UI thread and shows them under the name field; each
 * item holds the name ("text1") and the medicine id ("id").
 */
class MedicineSearchTask extends AsyncTask {
	final MedAlarmSecond second;

	MedicineSearchTask(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			return second.medicationHelper.searchMedicines(URLEncoder.encode((String) params[0], "UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		Medicine[] medicines = (Medicine[]) result;
		second.dropdownItems.clear();
		for (int i = 0; medicines != null && i < medicines.length; i++) {
			HashMap item = new HashMap();
			item.put("text1", medicines[i].name);
			item.put("id", medicines[i].id);
			second.dropdownItems.add(item);
		}
		// A new adapter over the same list: the old one's filter keeps a copy of earlier suggestions.
		second.adapter = new SimpleAdapter(second, second.dropdownItems,
				android.R.layout.simple_dropdown_item_1line, new String[]{"text1"},
				new int[]{android.R.id.text1});
		second.drugNameEdit.setAdapter(second.adapter);
		// The list opens only while the name dialog is showing and there are items. Otherwise the
		// field keeps the new adapter but shows nothing.
		if (second.dialog.isShowing() && second.dropdownItems.size() > 0) {
			second.drugNameEdit.showDropDown();
		}
	}
}
