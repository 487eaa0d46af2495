/*
 * Finishes the Mainmore activity on any click, closing the More screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class MainMoreCloseListener implements OnClickListener {
	final Mainmore activity;

	MainMoreCloseListener(Mainmore activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
