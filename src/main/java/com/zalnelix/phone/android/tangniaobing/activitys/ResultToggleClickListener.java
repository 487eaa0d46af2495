/*
 * Shows or hides ResultActivity's result_detail_layout on each click: a GONE layout becomes
 * VISIBLE, and any other state, INVISIBLE included, becomes GONE. The layout is looked up again on
 * every click.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.tangniaobing.R;

class ResultToggleClickListener implements View.OnClickListener {
	
	final ResultActivity activity;
    
    ResultToggleClickListener(ResultActivity activity){
    	this.activity = activity;
    }
    
	public void onClick(View v) {
		LinearLayout detailLayout = (LinearLayout) activity.findViewById(R.id.result_detail_layout);
		if(detailLayout.getVisibility() == View.GONE) {
			detailLayout.setVisibility(View.VISIBLE);
		} else {
			detailLayout.setVisibility(View.GONE);
		}

	}

}
