/*
 * Click handler that calls AlarmSet.showTimeDialog on every click, using the AlarmSet it was built
 * with.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	final AlarmSet alarmSet;

	ActionClickListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onClick(View view) {
		alarmSet.showTimeDialog();
	}
}
