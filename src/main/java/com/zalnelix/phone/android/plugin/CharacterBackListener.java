/*
 * Back button of the Character start screen: finishes that screen and returns to whatever lies
 * below it.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class CharacterBackListener implements View.OnClickListener {
	final private Character activity;

	CharacterBackListener(Character activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
