/*
 * On cancel, closes the user name dialog and leaves MedAlarmSecond.userName and the shown name
 * unchanged.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class UserCancelListener implements DialogInterface.OnClickListener {
	final MedAlarmSecond second;

	UserCancelListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
