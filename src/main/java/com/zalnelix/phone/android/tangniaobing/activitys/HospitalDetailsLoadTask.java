/*
 * Fetches a hospital's details by detailsId in the background. On the UI thread it then either
 * shows the empty view, or stores the hospital id and detailsData and sends message 1.
 * DetailsMessageHandler answers that message by building the tabs and loading doctors.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

@SuppressWarnings("unchecked")
class HospitalDetailsLoadTask extends AsyncTask {
	final HospitalDetails details;

	HospitalDetailsLoadTask(HospitalDetails details) {
		this.details = details;
	}

	protected HashMap<String, String> queryDetails(Void[] params) {
		Log.e(this.details.tag, "异步类");
		return this.details.dataService.getHospitalDetail(
				this.details.detailsId);
	}

	protected void onDetailsLoaded(HashMap<String, String> result) {
		super.onPostExecute(result);
			// A null or empty map hides the loading view, shows the empty view and ends the method
			// here.
			if ((result == null) || (result.size() == 0)) {
				this.details.loadingView.setVisibility(View.GONE);
				this.details.emptyView.setVisibility(View.VISIBLE);
			}
			if ((result == null) || (result.size() == 0))
				return;
			this.details.hospitalId = (String) result.get("hdf_ks_yyid");
			this.details.detailsData = result;
			Message m = new Message();
			// Code 1 is the only one DetailsMessageHandler acts on.
			m.what = 1;
			this.details.handler.sendMessage(m);
			this.details.loadingView.setVisibility(View.GONE);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return queryDetails((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onDetailsLoaded((HashMap<String, String>) result);
	}

}
