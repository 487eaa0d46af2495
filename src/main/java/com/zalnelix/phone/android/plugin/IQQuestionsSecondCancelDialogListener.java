/*
 * Cancel choice of the restart dialog: onClick does nothing, so the second screen's question index
 * and score stay as they were.
 */
package com.zalnelix.phone.android.plugin;

import android.content.DialogInterface;

/** 取消重新测试：测试进度不变，对话框关闭 */
class IQQuestionsSecondCancelDialogListener implements DialogInterface.OnClickListener {
	final private IQQuestions_second activity;

	IQQuestionsSecondCancelDialogListener(IQQuestions_second activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
