/*
 * Retest button on the score screen: opens ReadyActivity and finishes the score screen; each test
 * button there clears its own eye's score first.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

/** 重新测试按钮: a new run from the ready screen, right eye first. */
class RetestClickListener implements View.OnClickListener {
	final ScoreActivity activity;

	RetestClickListener(ScoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ReadyActivity.class));
		activity.finish();
	}
}
