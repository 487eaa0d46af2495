/*
 * Copies the AlarmSet check box into open_state: 开 when checked, 关 otherwise. At click time
 * isChecked already gives the toggled state.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

// 闹铃开关点击监听
class AlarmSwitchListener implements View.OnClickListener {

	final AlarmSet alarmSet;

	AlarmSwitchListener(AlarmSet context) {
		this.alarmSet = context;
	}

	@Override
	public void onClick(View v) {
		if (alarmSet.open_CheckBox.isChecked()) {
			alarmSet.open_state = "开";
		} else {
			alarmSet.open_state = "关";
		}
	}
}
