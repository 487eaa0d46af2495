/*
 * Close button of the Conversation start screen: finishes that screen and nothing else.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class ConversationCloseListener implements View.OnClickListener {
	final private Conversation activity;

	ConversationCloseListener(Conversation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
