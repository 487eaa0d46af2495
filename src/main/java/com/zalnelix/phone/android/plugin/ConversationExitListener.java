/*
 * Exit button of the Conversation start screen: finishes it, the same as the close listener.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class ConversationExitListener implements View.OnClickListener {
	final private Conversation activity;

	ConversationExitListener(Conversation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
