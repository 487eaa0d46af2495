/*
 * Click listener that closes the given ColorBindTestActivity by calling finish, used for its
 * header back button.
 */
package com.zalnelix.phone.android.plugin.colorbind;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	private final ColorBindTestActivity activity;
	
	BackClickListener(ColorBindTestActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
