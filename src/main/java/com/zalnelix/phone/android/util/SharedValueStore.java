/*
 * Writes one value into the default shared preferences, choosing the typed setter from the value's
 * runtime type.
 */
package com.zalnelix.phone.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps a value in the default SharedPreferences under its type.
 */
public class SharedValueStore {

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Only Boolean, Integer and Long keep their type. Anything else, such as a Float 1.5f, is
        // saved as the string 1.5, and null goes to putString as null.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit writes synchronously before returning.
        editor.commit();
    }
}
