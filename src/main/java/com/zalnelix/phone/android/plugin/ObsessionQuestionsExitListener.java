/*
 * Close button on the question screen: finishes it at once, without opening the result screen.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

/** 关闭按钮 */
class ObsessionQuestionsExitListener implements View.OnClickListener {
	final private ObsessionQuestions activity;

	ObsessionQuestionsExitListener(ObsessionQuestions activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
