/*
 * Looks up hospitals for a query string off the main thread and offers them as drop-down
 * suggestions under AlarmSet's hospital field. Each suggestion map holds the hospital name as
 * "text1" and its id as "id".
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.plugin.reservation.bean.Hospital;

import java.util.HashMap;

/**
 * 预约挂号 加载 医院
 * 
 * 
 */
class HospitalLoadTask extends AsyncTask<Object, Object, Object> {
    final AlarmSet alarmSet;

    HospitalLoadTask(AlarmSet context) {
	this.alarmSet = context;
    }

    /**
     * 显示医院
     * 
     * @param hospitals 医院列表
     */
    protected void showHospitals(Hospital[] hospitals) {
	super.onPostExecute(hospitals);
	// On a null or empty result nothing is touched, and the drop-down keeps what it showed before.
	if (hospitals == null || hospitals.length == 0) {
	    return;
	}
	// dataArray is shared with the doctor and department tasks, so it is emptied before the
	// hospitals are added.
	alarmSet.dataArray.clear();
	for (int i = 0; i < hospitals.length; i++) {
	    HashMap<String, String> map = new HashMap<String, String>();
	    map.put("text1", hospitals[i].hdf_yy_name);
	    map.put("id", hospitals[i].id);
	    alarmSet.dataArray.add(map);
	}
	alarmSet.dropDownAdapter = new SimpleAdapter(alarmSet,
		alarmSet.dataArray,
		android.R.layout.simple_dropdown_item_1line, new String[] {
			"text1" }, new int[] { android.R.id.text1 });
	alarmSet.hospital_edit.setAdapter(alarmSet.dropDownAdapter);
	alarmSet.hospital_edit.showDropDown();
    }

    protected Hospital[] fetchHospitals(String... params) {
	return alarmSet.reservationRepository.getHospitals(params[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
	// The cast needs execute to receive a String[], whose first element is the query.
	return fetchHospitals((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
	showHospitals((Hospital[]) result);
    }

    @Override
    protected void onPreExecute() {
	super.onPreExecute();
    }

}
