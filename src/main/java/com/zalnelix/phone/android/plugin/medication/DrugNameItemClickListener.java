/*
 * Handles a tap on a medicine suggestion in the name field's dropdown. It stores the picked id in
 * MedAlarmSecond.medId and puts the picked name into the field.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A picked suggestion gives the medicine's name and the id saved with the reminder (med_id).
 */
class DrugNameItemClickListener implements AdapterView.OnItemClickListener {
	final MedAlarmSecond second;

	DrugNameItemClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		HashMap item = (HashMap) second.adapter.getItem(position);
		second.medId = (String) item.get("id");
		// Setting the text also fires DrugNameTextWatcher, so a new search starts for the picked
		// name.
		second.drugNameEdit.setText((String) item.get("text1"));
		second.drugNameEdit.dismissDropDown();
	}
}
