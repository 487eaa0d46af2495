/*
 * Sends debug messages to the Android log under one fixed tag; a null message is logged as the
 * text null.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class Logger {
    private static final String TAG = "tangniaobing";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
