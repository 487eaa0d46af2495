/*
 * Reads a string from the default shared preferences and writes one to a given preferences object.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the default SharedPreferences, where the login is kept.
 */
public class PreferenceUtil {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        // commit writes synchronously and returns only after the write, so a read right after sees
        // the value.
        preferences.edit().putString(key, value).commit();
    }
}
