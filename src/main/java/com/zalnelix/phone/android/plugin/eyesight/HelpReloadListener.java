/*
 * Title-bar button on the help screen: its click only finishes HelpActivity and opens no other
 * screen.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;

/** 帮助界面标题栏按钮: closes the help screen, as the back key does. */
class HelpReloadListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpReloadListener(HelpActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
