package com.zalnelix.phone.android.plugin.medication;

import android.content.Context;

/**
 * The context of the screen that opened the reminders (set by the health-tools grid); null until
 * then.
 */
public class AppContextHolder {
	public static Context appContext = null;
}
