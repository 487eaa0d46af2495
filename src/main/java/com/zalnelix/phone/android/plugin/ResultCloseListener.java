/*
 * Click handler that closes the given ConversationResult screen by calling finish on it.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

class ResultCloseListener implements View.OnClickListener{
	final ConversationResult result;	
	ResultCloseListener(ConversationResult result) {
		super();
		this.result = result;
	}
	public void onClick(View v) {		
		result.finish();
		
	}
}
