/*
 * Start button of the memory test's first screen: opens MemoryQuestions and finishes Memory, so
 * the back key from the questions does not return to it.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.view.View;

/** 开始测试：打开答题页面，并关闭首页 */
class MemoryStartListener implements View.OnClickListener {
	final private Memory activity;

	MemoryStartListener(Memory activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MemoryQuestions.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
