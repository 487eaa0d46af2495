/*
 * Closes the case screen when its back button is tapped, returning to the screen below it.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

class ShareinfoBackListener implements View.OnClickListener {
	final ShareinfoDetail detail;

	ShareinfoBackListener(ShareinfoDetail detail) {
		this.detail = detail;
	}

	public void onClick(View v) {
		detail.finish();
	}
}
