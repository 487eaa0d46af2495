/*
 * Looks up doctors for a query string off the main thread and offers them as drop-down suggestions
 * under AlarmSet's doctor field. Each suggestion map holds the doctor's name as "text1" and its id
 * as "id".
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.plugin.reservation.bean.Doctor;

import java.util.HashMap;

/**
 * 预约挂号 加载 医生
 * 
 */
class DoctorLoadTask extends AsyncTask<Object, Object, Object> {
    final AlarmSet alarmSet;

    DoctorLoadTask(AlarmSet context) {
	this.alarmSet = context;
    }

    /**
     * 显示医生
     * 
     * @param doctors 医生列表
     */
    protected void showDoctors(Doctor[] doctors) {
	super.onPostExecute(doctors);
	// A null or empty result returns before dataArray is cleared, which keeps the earlier
	// suggestions.
	if (doctors == null || doctors.length == 0) {
	    return;
	}
	// This shared dataArray is also refilled by the hospital and department tasks, so it is
	// emptied before the doctors go in.
	alarmSet.dataArray.clear();
	for (int i = 0; i < doctors.length; i++) {
	    HashMap<String, String> map = new HashMap<String, String>();
	    map.put("text1", doctors[i].hdf_name);
	    map.put("id", doctors[i].id);
	    alarmSet.dataArray.add(map);
	}
	alarmSet.dropDownAdapter = new SimpleAdapter(alarmSet,
		alarmSet.dataArray,
		android.R.layout.simple_dropdown_item_1line, new String[] {
			"text1" }, new int[] { android.R.id.text1 });
	alarmSet.doctor_edit.setAdapter(alarmSet.dropDownAdapter);
	alarmSet.doctor_edit.showDropDown();
    }

    protected Doctor[] fetchDoctors(String... params) {
	return alarmSet.reservationRepository.getDoctors(params[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
	// execute must receive a String[] for this cast; only its first element becomes the query.
	return fetchDoctors((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
	showDoctors((Doctor[]) result);
    }

    @Override
    protected void onPreExecute() {
	super.onPreExecute();
    }

}
