/*
 * Click handler that empties MedAlarmSecond's repeatValue and only then opens its repeat dialog
 * through showRepeatDialog.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	ClearClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.repeatValue = "";
		second.showRepeatDialog();

	}

}
