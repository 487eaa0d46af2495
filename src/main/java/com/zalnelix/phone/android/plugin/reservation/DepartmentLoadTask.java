/*
 * Looks up departments for a query string off the main thread and offers them as drop-down
 * suggestions under AlarmSet's department field. Each suggestion map holds the department name as
 * "text1" and its id as "id".
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.plugin.reservation.bean.Department;

import java.util.HashMap;

/**
 * 预约挂号 加载 科室
 * 
 */
class DepartmentLoadTask extends AsyncTask<Object, Object, Object> {
    final AlarmSet alarmSet;

    DepartmentLoadTask(AlarmSet context) {
	this.alarmSet = context;
    }

    /**
     * 显示科室
     * 
     * @param departments 科室列表
     */
    protected void showDepartments(Department[] departments) {
	super.onPostExecute(departments);
	// A null or empty result returns before dataArray is cleared, so the previous suggestions
	// stay.
	if (departments == null || departments.length == 0) {
	    return;
	}
	// dataArray is the same list that the hospital and doctor tasks refill, so this replaces
	// whatever suggestions it held.
	alarmSet.dataArray.clear();
	for (int i = 0; i < departments.length; i++) {
	    HashMap<String, String> map = new HashMap<String, String>();
	    map.put("text1", departments[i].hdf_ks_name);
	    map.put("id", departments[i].id);
	    alarmSet.dataArray.add(map);
	}
	alarmSet.dropDownAdapter = new SimpleAdapter(alarmSet,
		alarmSet.dataArray,
		android.R.layout.simple_dropdown_item_1line, new String[] {
			"text1" }, new int[] { android.R.id.text1 });
	alarmSet.departments_edit.setAdapter(alarmSet.dropDownAdapter);
	alarmSet.departments_edit.showDropDown();
    }

    protected Department[] fetchDepartments(String... params) {
	return alarmSet.reservationRepository.getDepartments(params[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
	// execute must be given a String[] for this cast to succeed, and only its first element is
	// used as the query.
	return fetchDepartments((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
	showDepartments((Department[]) result);
    }

    @Override
    protected void onPreExecute() {
	super.onPreExecute();
    }

}
