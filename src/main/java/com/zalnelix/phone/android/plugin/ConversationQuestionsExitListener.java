/*
 * Exit button of the conversation question screen: finishes ConversationQuestions, discarding its
 * score and question index.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class ConversationQuestionsExitListener implements View.OnClickListener {
	final private ConversationQuestions activity;

	ConversationQuestionsExitListener(ConversationQuestions activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
