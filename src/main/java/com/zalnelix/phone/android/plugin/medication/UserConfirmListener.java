/*
 * On confirm, copies the dialog's text into MedAlarmSecond.userName and shows it in userNameText.
 * An empty entry is stored as an empty string.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class UserConfirmListener implements DialogInterface.OnClickListener {
	final MedAlarmSecond second;

	UserConfirmListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		second.userName = second.userNameEdit.getText().toString();
		second.userNameText.setText(second.userName);
	}
}
