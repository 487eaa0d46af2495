/*
 * Option E: gives the D logic bonus index 3, and also 5 points when answered at the last index 15.
 */
package com.zalnelix.phone.android.plugin;

/** 选项E（到第3题时加分，第16题答E时加分后提交） */
class IQNextQuestionListenerE extends IQNextQuestionListenerD {

	IQNextQuestionListenerE(IQQuestions activity) {
		super(activity, true, 3);
	}
}
