/*
 * Loads one doctor's detail map for ShareDocInfoActivity off the UI thread and then fills the
 * activity's header. The request always uses activity.docId, so the execute arguments are ignored.
 * On the UI thread the loading layout is hidden first. Then either the empty layout is shown, or
 * the map is stored in activity.docInfo and rendered with its "hdf_name" as the name.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;

class LoadShareDocInfoTask extends AsyncTask<String, Void, HashMap<String, String>> {
	
	final ShareDocInfoActivity activity;
    
	LoadShareDocInfoTask(ShareDocInfoActivity activity){
    	this.activity = activity;
    }
    
	@Override
	protected HashMap<String, String> doInBackground(String... params) {
		
		return loadDocInfo(params);
	}

	@Override
	protected void onPostExecute(HashMap<String, String> docInfo) {
		
		showDocInfo(docInfo);
	}
	
	protected HashMap<String, String> loadDocInfo(String... params) {
		
		return activity.apiClient.getDoctorDetail(activity.docId);
	}
	
	protected void showDocInfo(HashMap<String, String> docInfo) {
		super.onPostExecute(docInfo);
		
		activity.loadingLayout.setVisibility(View.GONE);
		
		if(docInfo == null || docInfo.size() == 0) {
			
			activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {			
			activity.docInfo = docInfo;
			
			activity.addInfoRows(activity.headerLayout, activity.docInfo);
			
			activity.showDoctorName(activity.docInfo.get("hdf_name") );
		}
	}

}
