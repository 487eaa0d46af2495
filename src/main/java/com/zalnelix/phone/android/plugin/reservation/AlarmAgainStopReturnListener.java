/*
 * Dialog button handler for AlarmAgainSetting. It stops that activity's player, opens the
 * ResAlarmIndex alarm list, and then finishes the activity; which dialog button it is attached to
 * does not change what it does.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;
import android.content.Intent;

class AlarmAgainStopReturnListener implements android.content.DialogInterface.OnClickListener {
	final AlarmAgainSetting activity;

	AlarmAgainStopReturnListener(AlarmAgainSetting alarmagainsetting) {
		activity = alarmagainsetting;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.player.stop();
		Intent intent = new Intent(activity, ResAlarmIndex.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
