/*
 * Starts InfoIndexActivity from ShareSecondActivity on any click, with no extras, so nothing from
 * the current list is passed on.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

class ShareInfoClickListener implements View.OnClickListener {

	
	final ShareSecondActivity activity;
    
    ShareInfoClickListener(ShareSecondActivity activity){
    	this.activity = activity;
    }
    
	public void onClick(View v) {
		Intent intent = new Intent(activity,InfoIndexActivity.class);  
		activity.startActivity(intent);
		
	}

	
}
