/*
 * Click handler that bindListeners puts on the type row; each click opens the single-choice type
 * dialog, pre-checked from the stored type.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

/***
 * 
 * @description 添加或修改提醒设置页面，预约类型点击事件，执行AlarmSet中的showTypeDialog方法
 * 
 */
class TypeClickListener implements View.OnClickListener {
	final AlarmSet outer;
	TypeClickListener(AlarmSet alarmsetthis) {
		this.outer = alarmsetthis;
	}
	public void onClick(View object) {
		outer.showTypeDialog();
	}
}
