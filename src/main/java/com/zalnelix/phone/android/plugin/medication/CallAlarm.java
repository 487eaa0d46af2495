/*
 * Forwards the alarm intent's "RESULT" id unchanged to AlarmAgainSetting, which uses it to look up
 * the reminder to show.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a dose alarm and opens AlarmAgainSetting for the reminder id in "RESULT".
 */
public class CallAlarm extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent alarmIntent = new Intent(context, AlarmAgainSetting.class);
		// A missing id is passed on as null.
		alarmIntent.putExtra("RESULT", intent.getStringExtra("RESULT"));
		// A receiver has no task of its own to start an activity in.
		alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(alarmIntent);
	}
}
