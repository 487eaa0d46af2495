/*
 * Click handler that bindListeners puts on the department row; each click opens that AlarmSet's
 * department dialog with its suggestion list.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

/***
 * 
 * @description 添加或修改提醒设置页面，科室点击事件，执行AlarmSet中的showDepartmentDialog方法
 * 
 */
class DepartmentClickListener implements View.OnClickListener {
	final AlarmSet outer;
	DepartmentClickListener(AlarmSet alarmsetthis) {
		this.outer = alarmsetthis;
	}
	public void onClick(View object) {
		outer.showDepartmentDialog();
	}
}
