/*
 * Right-eye test button: zeroes the right score in ScoreState, then starts EyesightTestActivity
 * with 1 under eyeKey.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

/** 右眼测试按钮: clears the right eye's score and tests it; the test answers request 1000 with 1001. */
class ReadyRightListener implements View.OnClickListener {
	final ReadyActivity activity;

	ReadyRightListener(ReadyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		ScoreState.getInstance().setRightScore(0);
		Intent intent = new Intent(activity, EyesightTestActivity.class);
		intent.putExtra(activity.eyeKey, 1);
		// The test is started for a result and this screen is not finished, so ReadyActivity stays
		// below the test and gets the answer under REQUEST_CODE.
		activity.startActivityForResult(intent, ReadyActivity.REQUEST_CODE);
	}
}
