/*
 * Item click handler for the doctor suggestions. It stores the picked row's "text1" value as
 * doctorName and its "id" value as doctorId, shows the name, and closes AlarmSet.inputDialog.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SecondDropDownItemSelectListener implements android.widget.AdapterView.OnItemClickListener {

	final AlarmSet alarmSet;

	SecondDropDownItemSelectListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Rows must be maps with String values under "text1" and "id". A missing key yields null.
		HashMap<String, String> hashmap = (HashMap<String, String>)adapterview.getItemAtPosition(i);
		alarmSet.doctorName = (String)hashmap.get("text1");
		alarmSet.doctor_edit.setText(" ");
		alarmSet.doctor_TextView.setText(alarmSet.doctorName);
		alarmSet.doctorId = (String)hashmap.get("id");
		alarmSet.inputDialog.dismiss();
	}
}
