package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.view.View.OnClickListener;

import com.feedback.a_2;

/**
 * Passes the activity to a_2.a on click.
 */
class FeedbackClickListener implements OnClickListener {
	final Mainmore activity;

	FeedbackClickListener(Mainmore activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        a_2.a(this.activity);
    }
}
