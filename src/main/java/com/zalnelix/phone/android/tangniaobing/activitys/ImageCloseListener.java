/*
 * Finishes ImageActivyty on any click, so the image screen closes and Android shows whatever lies
 * below it.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.view.View.OnClickListener;

class ImageCloseListener implements OnClickListener {
	final ImageActivyty activity;

	ImageCloseListener(ImageActivyty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
