/*
 * Title-bar button on the class screen: reopens HelpActivity and finishes this screen, undoing the
 * help screen's continue step.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

/** 分类界面标题栏按钮: back to the help screen, as the back key does. */
class ReloadListener implements View.OnClickListener {
	final ClassActivity activity;

	ReloadListener(ClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(activity, HelpActivity.class));
		activity.finish();
	}
}
