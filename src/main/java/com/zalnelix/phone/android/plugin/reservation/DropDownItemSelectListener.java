/*
 * Item click handler for the hospital suggestions. It stores the picked row's "text1" value as
 * hospitalName and its "id" value as hospitalId, shows the name, and closes AlarmSet.inputDialog.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class DropDownItemSelectListener implements android.widget.AdapterView.OnItemClickListener {

	final AlarmSet alarmSet;

	DropDownItemSelectListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Rows must be maps with String values under "text1" and "id". A missing key yields null.
		HashMap<String, String> hashmap = (HashMap<String, String>)adapterview.getItemAtPosition(i);
		alarmSet.hospitalName = (String)hashmap.get("text1");
		alarmSet.hospital_edit.setText(" ");
		alarmSet.hospital_TextView.setText(alarmSet.hospitalName);
		alarmSet.hospitalId = (String)hashmap.get("id");
		alarmSet.inputDialog.dismiss();
	}
}
