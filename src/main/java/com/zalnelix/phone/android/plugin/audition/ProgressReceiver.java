/*
 * Copies each progress broadcast's "position" and "duration" extras into the hearing screen's
 * playing item, then redraws it.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Takes Mp3PlayerService's progress broadcasts to the playing tone on the hearing screen. */
class ProgressReceiver extends BroadcastReceiver {
	final AuditionTestActivity activity;

	ProgressReceiver(AuditionTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive before the first tap are ignored because nothing is playing; a
		// missing extra reads as 0.
		if (activity.playing != null) {
			activity.playing.setPosition(intent.getIntExtra("position", 0));
			activity.playing.setDuration(intent.getIntExtra("duration", 0));
			activity.showProgress();
		}
	}
}
