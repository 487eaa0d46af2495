/*
 * Click handler that finishes the AlarmSet screen. Nothing typed there is saved.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class AlarmSetBackListener implements View.OnClickListener{

	final AlarmSet alarmSet;

	AlarmSetBackListener(AlarmSet alarmset) {
		alarmSet = alarmset;
	}

	public void onClick(View view) {
		alarmSet.finish();
	}
}
