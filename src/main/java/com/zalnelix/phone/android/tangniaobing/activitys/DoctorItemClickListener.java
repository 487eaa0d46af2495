/*
 * Handles taps in a hospital's doctor list. A row without a data item starts a DoctorListLoadTask.
 * A doctor row sends an analytics event and opens Doctorinfo with that row.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.HashMap;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {
	final HospitalDetails details;
	private final ProgressBar progressBar;

	DoctorItemClickListener(HospitalDetails details, ProgressBar progressBar) {
		this.details = details;
		this.progressBar = progressBar;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Unchecked cast: data rows must be maps of strings, such as the hdf_name read below.
		HashMap<String, String> selectItem = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		// A row with no data item loads more doctors, unless the progress bar is visible.
		if (selectItem == null) {
			// While the progress bar shows, taps on the row without data start nothing.
			if (this.progressBar.getVisibility() != View.VISIBLE) {
				// A new task for each load, because an AsyncTask runs only once.
				new DoctorListLoadTask(
						this.details).execute(new Void[0]);
			}
		} else {

			// Logs the event path with the doctor's name, then opens Doctorinfo. The row map is
			// passed as the "data" extra.
			EventHook.getInstance(this.details)
					.sendEventMsg(
							"全国医院-医院省份-医院地区-医院列表-医院详情-大夫详情",
							PreferenceUtil.getString(this.details, "login_userid", ""),
							(String) selectItem.get("hdf_name"));
			Intent intent = new Intent(this.details,
					Doctorinfo.class);
			// HashMap is Serializable, so the row map goes into the intent as a Serializable
			// extra.
			intent.putExtra("data", selectItem);
			this.details.startActivity(intent);
		}
	}
}
