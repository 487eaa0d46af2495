/*
 * Tapping the test letter makes the activity's answerView visible; the don't-know handler hides it
 * again before checking.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;

/** 测试字母点击监听器: shows the letters to choose from. */
class TestViewClickListener implements View.OnClickListener {
	final EyesightTestActivity activity;

	TestViewClickListener(EyesightTestActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.answerView.setVisibility(View.VISIBLE);
	}
}
