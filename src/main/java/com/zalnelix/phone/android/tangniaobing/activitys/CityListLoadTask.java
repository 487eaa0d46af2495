/*
 * AsyncTask that runs loadCities on a worker thread and showCities on the UI thread. The province
 * index arrives as the first string parameter. It picks both the name sent to
 * hospitalService.getProvinceHospitalCounts and the childList slot that receives the answer.
 * Because that index lives in the instance, each province load needs its own task; an AsyncTask
 * can also be executed only once.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the cities of one province, with their hospital counts, into that province's slot in
 * childList.
 */
class CityListLoadTask extends
        AsyncTask<String, Void, ArrayList<HashMap<String, Object>>> {

    final HospitalSearchActivity activity;

    /**
     * Written by loadCities on the worker thread and read by showCities afterwards; it holds a
     * meaningful value only once loadCities has run.
     */
    int position;

    CityListLoadTask(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<HashMap<String, Object>> loadCities(
            String... params) {
        // params[0] must be a decimal province index, or parseInt throws NumberFormatException.
        // position is kept for use in showCities.
        position = Integer.parseInt(params[0]);

        // Example: the parameter "3" looks up the name in groupList row 3, and the result later
        // replaces childList row 3.
        return activity.hospitalService
                .getProvinceHospitalCounts((String) activity.groupList.get(position).get("name"));
    }

    protected void showCities(ArrayList<HashMap<String, Object>> cities) {

        // An empty result leaves the province's previous list unchanged. emptyHint is shown only
        // when there are no provinces.
        if (cities == null || cities.size() == 0) {
            if (activity.groupList.size() == 0) { // 如果原始数据为空, 则显示[无数据]
                activity.resultList.setVisibility(View.GONE);
                activity.emptyHint.setVisibility(View.VISIBLE);
            } else {
                activity.emptyHint.setVisibility(View.GONE);
            }
        } else {
            activity.emptyHint.setVisibility(View.GONE);
            if (cities == null || cities.size() == 0) {

            } else {
                // Clear, then addAll, so the province's cities are replaced rather than appended.
                activity.childList.get(position).clear();
                activity.childList.get(position).addAll(cities);
                // Notifying the group adapter redraws the list, so an expanded province shows its
                // new cities.
                activity.groupAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected ArrayList<HashMap<String, Object>> doInBackground(
            String... params) {
        // Runs off the UI thread, so loadCities must not touch views.
        return loadCities(params);
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, Object>> result) {
        showCities(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
