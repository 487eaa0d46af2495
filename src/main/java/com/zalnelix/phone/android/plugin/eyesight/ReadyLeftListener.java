/*
 * Left-eye test button: zeroes the left score in ScoreState, then starts EyesightTestActivity with
 * 0 under the ready screen's eyeKey.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

/** 左眼测试按钮: clears the left eye's score and tests it; the left test opens the score screen itself. */
class ReadyLeftListener implements View.OnClickListener {
	final ReadyActivity activity;

	ReadyLeftListener(ReadyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		ScoreState.getInstance().setLeftScore(0);
		Intent intent = new Intent(activity, EyesightTestActivity.class);
		intent.putExtra(activity.eyeKey, 0);
		activity.startActivity(intent);
		// The ready screen is finished here because no result is awaited for the left test, unlike
		// the right one.
		activity.finish();
	}
}
