/*
 * Left-eye button on the class screen: opens ReadyActivity with no extras and finishes the class
 * screen, exactly as the right-eye button does.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

/** 左眼按钮: opens the ready screen, which tests the right eye first. */
class LeftEyeListener implements View.OnClickListener {
	final ClassActivity activity;

	LeftEyeListener(ClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ReadyActivity.class));
		activity.finish();
	}
}
