/*
 * Title-bar button on the ready screen: opens a new ClassActivity and finishes this one, because
 * the class screen finished itself when it opened this screen.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

/** 就绪界面标题栏按钮: back to the class screen, as the back key does. */
class ReadyReloadListener implements View.OnClickListener {
	final ReadyActivity activity;

	ReadyReloadListener(ReadyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ClassActivity.class));
		activity.finish();
	}
}
