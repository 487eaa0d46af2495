/*
 * Exit button of the Character result screen: finishes it, and nothing else changes.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class CharacterResultExitListener implements View.OnClickListener {
	final private CharacterResult activity;

	CharacterResultExitListener(CharacterResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
