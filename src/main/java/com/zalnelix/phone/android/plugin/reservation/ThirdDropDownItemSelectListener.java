/*
 * Item click handler for the department suggestions. It stores the picked row's "text1" value as
 * departmentName and its "id" value as departmentId, shows the name, and closes
 * AlarmSet.inputDialog.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ThirdDropDownItemSelectListener implements android.widget.AdapterView.OnItemClickListener {

	final AlarmSet alarmSet;

	ThirdDropDownItemSelectListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Rows must be maps with String values under "text1" and "id". A missing key yields null.
		HashMap<String, String> hashmap = (HashMap<String, String>)adapterview.getItemAtPosition(i);
		alarmSet.departmentName = (String)hashmap.get("text1");
		alarmSet.departments_edit.setText(" ");
		alarmSet.departments_TextView.setText(alarmSet.departmentName);
		alarmSet.departmentId = (String)hashmap.get("id");
		alarmSet.inputDialog.dismiss();
	}
}
