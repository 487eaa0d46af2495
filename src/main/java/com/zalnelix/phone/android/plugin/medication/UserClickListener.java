/*
 * Opens MedAlarmSecond's user name dialog through showUserDialog when its view is tapped.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class UserClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	UserClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.showUserDialog();
	}
}
