/*
 * Fetches the detail map for MedicineInfo.medId in the background and hides the loading panel on
 * the UI thread. A null map shows the error panel; any other map is stored in medicineMap and
 * rendered into detailLayout by fillDetails.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import java.util.HashMap;

class MedicineLoadTask extends AsyncTask {
	final MedicineInfo activity;

	MedicineLoadTask(MedicineInfo medicineInfo) {
		this.activity = medicineInfo;
	}

	protected HashMap loadMedicine(String... params) {
		return activity.database.getMedicineDetail(activity.medId);
	}

	protected void onMedicineLoaded(HashMap map) {
		super.onPostExecute(map);
		if (map == null) {
			this.activity.loadingLayout.setVisibility(LinearLayout.GONE);
			this.activity.requestErrorLayout.setVisibility(LinearLayout.VISIBLE);
		} else {
			this.activity.loadingLayout.setVisibility(LinearLayout.GONE);
			this.activity.medicineMap = map;
			activity.fillDetails(activity.detailLayout, this.activity.medicineMap);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadMedicine((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onMedicineLoaded((HashMap) result);
	}
}
