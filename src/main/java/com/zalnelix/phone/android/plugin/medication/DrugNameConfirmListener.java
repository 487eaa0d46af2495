/*
 * Copies the name typed in the medicine name dialog into MedAlarmSecond.medName when the dialog is
 * confirmed, and shows it in medNameText.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class DrugNameConfirmListener implements DialogInterface.OnClickListener {
	final MedAlarmSecond second;

	DrugNameConfirmListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		second.medName = second.drugNameEdit.getText().toString();
		second.medNameText.setText(second.medName);
	}
}
