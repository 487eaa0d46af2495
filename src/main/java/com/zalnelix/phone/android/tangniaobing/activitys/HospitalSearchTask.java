package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the hospitals of one department into that department's slot in hospitalsByDepartment.
 */
class HospitalSearchTask extends
        AsyncTask<String, Void, ArrayList<HashMap<String, Object>>> {

    final HospitalSearchActivity activity;

    int position;

    HospitalSearchTask(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<HashMap<String, Object>> loadHospitals(
            String... params) {
        // params[0] must be a decimal department index, or parseInt throws NumberFormatException.
        // position is kept for use in showHospitals.
        position = Integer.parseInt(params[0]);

        return activity.hospitalService
                .getProvinceHospitalCounts((String) activity.groupList.get(position).get("name"));
    }

    protected void showHospitals(ArrayList<HashMap<String, Object>> hospitals) {

        // An empty result leaves the department's previous list unchanged. emptyHint is shown only
        // when there are no departments.
        if (hospitals == null || hospitals.size() == 0) {
            if (activity.groupList.size() == 0) { // 如果原始数据为空, 则显示[无数据]
                activity.resultList.setVisibility(View.GONE);
                activity.emptyHint.setVisibility(View.VISIBLE);
            } else {
                activity.emptyHint.setVisibility(View.GONE);
            }
        } else {
            activity.emptyHint.setVisibility(View.GONE);
            if (hospitals == null || hospitals.size() == 0) {

            } else {
                // Clear, then addAll, so the department's hospitals are replaced rather than
                // appended.
                activity.childList.get(position).clear();
                activity.childList.get(position).addAll(hospitals);
                activity.groupAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected ArrayList<HashMap<String, Object>> doInBackground(
            String... params) {
        return loadHospitals(params);
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, Object>> result) {
        showHospitals(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
