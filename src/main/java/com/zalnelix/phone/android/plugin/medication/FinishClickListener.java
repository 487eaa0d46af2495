/*
 * Click handler that finishes MedAlarmSecond; the clicked view is not used, just as in
 * CancelClickListener.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	FinishClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		second.finish();
	}

}
