/*
 * Exit button of the question screen: finishes CharacterQuestions, dropping the group index and
 * counts it holds.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class CharacterQuestionsExitListener implements View.OnClickListener {
	final private CharacterQuestions activity;

	CharacterQuestionsExitListener(CharacterQuestions activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
