/*
 * Title-bar button on the score screen: opens a new ReadyActivity and finishes the score screen,
 * the same route the retest button takes.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

/** 成绩界面标题栏按钮: back to the ready screen, as the back key does. */
class ReloadClickListener implements View.OnClickListener {
	final ScoreActivity activity;

	ReloadClickListener(ScoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ReadyActivity.class));
		activity.finish();
	}
}
