/*
 * Continue button on the help screen: opens ClassActivity and finishes the help screen, so only
 * the class screen stays on the stack.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

/** 帮助界面继续按钮: opens the class screen, whose back key returns here. */
class HelpGoOnListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpGoOnListener(HelpActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ClassActivity.class));
		activity.finish();
	}
}
