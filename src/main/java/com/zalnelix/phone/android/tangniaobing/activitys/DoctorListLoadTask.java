/*
 * Fetches one page of doctors for details.hospitalId off the main thread and appends it to
 * details.doctorList, whose size is the offset of the next request; HospitalDetails owns every
 * view and list touched here.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the hospital's next ten doctors. The footer spinner shows while a page loads, which keeps
 * the list's listeners from starting another; an empty page takes the footer and the scroll
 * listener away, so loading stops.
 */
class DoctorListLoadTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
	final HospitalDetails details;

	DoctorListLoadTask(HospitalDetails details) {
		this.details = details;
	}

	@Override
	protected void onPreExecute() {
		this.details.doctorProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
		// With 20 doctors held, the request asks for those after offset 20, so pages never overlap
		// while rows are only ever appended.
		return this.details.dataService.getDoctors(this.details.hospitalId,
				this.details.doctorList.size());
	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		this.details.loadingDialog.dismiss();
		this.details.doctorProgress.setVisibility(View.GONE);
		// A null result is treated like an empty page, so one failed request also ends paging.
		if (result == null || result.size() == 0) {
			this.details.doctorListView.setOnScrollListener(null);
			this.details.doctorListView.removeFooterView(this.details.doctorFooter);
		} else {
			this.details.doctorList.addAll(result);
			this.details.doctorAdapter.notifyDataSetChanged();
		}
	}
}
