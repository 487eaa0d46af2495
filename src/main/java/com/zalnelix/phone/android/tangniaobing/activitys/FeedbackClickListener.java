/*
 * Passes the click straight to the feedback SDK, which opens its feedback screen with this
 * activity as context; no analytics event is sent here.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.view.View.OnClickListener;

import com.feedback.UMFeedbackService;

/**
 * Opens the feedback dialog for the activity on click.
 */
class FeedbackClickListener implements OnClickListener {
	final Mainmore activity;

	FeedbackClickListener(Mainmore activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        UMFeedbackService.openUmengFeedbackSDK(this.activity);
    }
}
