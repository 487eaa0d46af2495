/*
 * Sends a debug message through the shared GlobalSearchLogger, always under the tag
 * "globalsearch".
 */
package com.zalnelix.phone.android.plugin.globalsearch.util;

import com.zalnelix.phone.android.plugin.globalsearch.GlobalSearchLogger;

/**
 * Debug log of the search plug-in.
 */
public class LogUtil {
    public static void d(String message) {
        GlobalSearchLogger.logger.d("globalsearch", message);
    }
}
