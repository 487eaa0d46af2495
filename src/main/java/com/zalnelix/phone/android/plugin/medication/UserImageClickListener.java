/*
 * Clears the chosen user through MedAlarmSecond.clearUser when its view is tapped.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class UserImageClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	UserImageClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.clearUser();
	}
}
