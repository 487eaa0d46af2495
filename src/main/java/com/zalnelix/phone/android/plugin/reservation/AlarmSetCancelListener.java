/*
 * Click handler that finishes the AlarmSet screen without committing anything it holds.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class AlarmSetCancelListener implements View.OnClickListener {
	final AlarmSet alarmSet;

	AlarmSetCancelListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onClick(View view) {
		alarmSet.finish();
	}
}
