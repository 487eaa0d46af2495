/*
 * Right-eye button on the class screen: opens ReadyActivity with no extras and finishes the class
 * screen, as the left-eye button does.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

/** 右眼按钮: opens the ready screen. */
class RightEyeListener implements View.OnClickListener {
	final ClassActivity activity;

	RightEyeListener(ClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ReadyActivity.class));
		activity.finish();
	}
}
