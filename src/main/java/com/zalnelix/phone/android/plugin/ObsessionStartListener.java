/*
 * Start button: passes the start screen's uid to ObsessionQuestions under "uid", then finishes the
 * start screen. answer later sends the uid of ObsessionQuestions on with the total.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** 开始测试：带着 uid 打开答题页面，并关闭首页 */
class ObsessionStartListener implements View.OnClickListener {
	final private Obsession activity;

	ObsessionStartListener(Obsession activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ObsessionQuestions.class);
		Bundle bundle = new Bundle();
		bundle.putString("uid", activity.uid);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}
