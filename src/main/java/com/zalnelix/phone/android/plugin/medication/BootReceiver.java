/*
 * Reacts to any broadcast it receives by starting two services, one for each plug-in; it never
 * reads the intent's action.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * After a reboot the system has forgotten every alarm: starts the medication and the appointment
 * RebootAlarmService to set them again.
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, RebootAlarmService.class));
		// Both services share the simple name RebootAlarmService, so the appointment one is
		// written with its full package.
		context.startService(new Intent(context, com.zalnelix.phone.android.plugin.reservation.RebootAlarmService.class));
	}
}
