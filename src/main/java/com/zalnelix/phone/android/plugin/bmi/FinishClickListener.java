/*
 * Click handler that closes the BMI activity by calling finish on it; the reload button uses it.
 */
package com.zalnelix.phone.android.plugin.bmi;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	final BMITestActivity activity;
	FinishClickListener(BMITestActivity activity){
		this.activity=activity;
	}
	public void onClick(View arg0) {
		activity.finish();
	}

}
