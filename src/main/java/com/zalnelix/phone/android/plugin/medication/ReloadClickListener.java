/*
 * Closes MedicineInfo when its title bar button is pressed, which returns to the screen that
 * started it.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final MedicineInfo activity;

	ReloadClickListener(MedicineInfo medicineInfo) {
		this.activity = medicineInfo;
	}

	@Override
	public void onClick(View v) {
		// main_reload is the title bar's back button, as on MedAlarmSecond.
		activity.finish();
	}
}
