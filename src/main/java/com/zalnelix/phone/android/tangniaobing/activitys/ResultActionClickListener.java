/*
 * Every click calls ResultActivity.saveRecord; the listener keeps no state besides the activity
 * reference.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

class ResultActionClickListener implements View.OnClickListener {
	
	final ResultActivity activity;
    
    ResultActionClickListener(ResultActivity activity){
    	this.activity = activity;
    }
    
	public void onClick(View v) {
		activity.saveRecord();
	}

}
