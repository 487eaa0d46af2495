/*
 * Click handler that bindListeners puts on the doctor row; each click opens that AlarmSet's doctor
 * dialog with its suggestion list.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

/***
 * 
 * @description 添加或修改提醒设置页面，医生点击事件，执行AlarmSet中的showDoctorDialog方法
 * 
 */
class DoctorClickListener implements View.OnClickListener {
	final AlarmSet outer;
	DoctorClickListener(AlarmSet alarmsetthis) {
		this.outer = alarmsetthis;
	}
	public void onClick(View object) {
		outer.showDoctorDialog();
	}
}
