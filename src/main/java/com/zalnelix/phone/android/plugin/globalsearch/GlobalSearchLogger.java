/*
 * One shared logger instance for the search plug-in; d writes to Android's debug log and logs a
 * null message as "null".
 */
package com.zalnelix.phone.android.plugin.globalsearch;

import android.util.Log;

/**
 * The search plug-in's log.
 */
public class GlobalSearchLogger {
    public static final GlobalSearchLogger logger = new GlobalSearchLogger();

    public void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
