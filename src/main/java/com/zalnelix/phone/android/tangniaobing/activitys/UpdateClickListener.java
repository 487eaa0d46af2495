/*
 * Starts the update check on each click by calling UpdateApk's run() directly on the UI thread,
 * with this activity as its context.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalnelix.phone.android.analysis.common.UpdateApk;

class UpdateClickListener implements OnClickListener {
	final Mainmore activity;

	UpdateClickListener(Mainmore activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        UpdateApk.getInstance(this.activity).run();
    }
}
