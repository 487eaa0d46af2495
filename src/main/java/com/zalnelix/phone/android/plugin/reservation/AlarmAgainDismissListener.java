/*
 * Dialog button handler for AlarmAgainSetting. It stops that activity's player, starts the
 * ResAlarmIndex alarm list, and then finishes the activity, so the setting screen is closed after
 * the list opens.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;
import android.content.Intent;

class AlarmAgainDismissListener implements android.content.DialogInterface.OnClickListener {
	final AlarmAgainSetting activity;

	AlarmAgainDismissListener(AlarmAgainSetting alarmagainsetting) {
		activity = alarmagainsetting;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.player.stop();
		Intent intent = new Intent(activity, ResAlarmIndex.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
