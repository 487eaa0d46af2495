/*
 * MedAlarmIndex.setViewValue creates one of these per row with that reminder's med_id. A click
 * starts MedicineInfo with the id passed as the "med_id" extra.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.Intent;
import android.view.View;

/**
 * Opens the details of a reminder's medicine.
 */
class MedicineDetailClickListener implements View.OnClickListener {
	final MedAlarmIndex index;
	private final String medId;

	MedicineDetailClickListener(MedAlarmIndex medAlarmIndex, String medId) {
		this.index = medAlarmIndex;
		this.medId = medId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(index, MedicineInfo.class);
		intent.putExtra("med_id", medId);
		index.startActivity(intent);
	}
}
