/*
 * Closes the ResultActivity it was built with on any click; it keeps no state besides that
 * reference.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

class ResultCloseClickListener implements View.OnClickListener {
	
	final ResultActivity activity;
    
    ResultCloseClickListener(ResultActivity activity){
    	this.activity = activity;
    }
    
	public void onClick(View v) {
		activity.finish();
	}

}
