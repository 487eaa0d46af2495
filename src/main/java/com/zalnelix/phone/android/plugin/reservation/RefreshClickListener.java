/*
 * Click handler that calls AlarmSet.showHospitalDialog on every click.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{

	final AlarmSet alarmSet;

	RefreshClickListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onClick(View view) {
		alarmSet.showHospitalDialog();
	}
}
