/*
 * Reuses HospitalInputWatcher's trimming and encoding, but loads department suggestions through
 * DepartmentLoadTask.
 */
package com.zalnelix.phone.android.plugin.reservation;

/**
 * 输入科室时按输入的文字从服务器加载下拉提示。选中提示后输入框被置为一个空格，不再加载。
 */
class DepartmentInputWatcher extends HospitalInputWatcher {

	DepartmentInputWatcher(AlarmSet alarmSet) {
		super(alarmSet);
	}

	@Override
	void load(String query) {
		new DepartmentLoadTask(alarmSet).execute(new String[] { query });
	}
}
