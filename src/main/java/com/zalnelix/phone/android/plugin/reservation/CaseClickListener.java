/*
 * Click handler that bindListeners puts on the case row; each click opens the case input dialog of
 * the AlarmSet it was built with.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

/***
 * 
 * @description 病例点击事件，执行AlarmSet中的showCaseDialog方法
 * 
 */
class CaseClickListener implements View.OnClickListener {
	final AlarmSet outer;
	CaseClickListener(AlarmSet alarmsetthis) {
		this.outer = alarmsetthis;
	}
	public void onClick(View object) {
		outer.showCaseDialog();
	}
}
