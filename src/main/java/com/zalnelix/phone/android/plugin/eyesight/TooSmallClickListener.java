/*
 * Holds the EyesightTestActivity whose answerView and checkAnswer the click uses. The letter
 * choices then stay hidden until the test letter is tapped again.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;

/** 不知道点击响应监听器*/
class TooSmallClickListener implements View.OnClickListener {
	final EyesightTestActivity activity;

	TooSmallClickListener(EyesightTestActivity eyesightTestActivity) {
		activity = eyesightTestActivity;
	}

	public void onClick(View view) {
		activity.answerView.setVisibility(View.GONE);
		// The "don't know" choice hides the answer view and submits an empty answer.
		activity.checkAnswer("");
	}
}
