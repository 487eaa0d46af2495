/*
 * Finishes the RiskEvaluation activity on any click, holding only the activity it closes.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

class RiskEvaluationCloseClickListener implements View.OnClickListener {

	final RiskEvaluation activity;

	RiskEvaluationCloseClickListener(RiskEvaluation activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
