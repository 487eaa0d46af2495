/*
 * Passes isNotEmpty, with its trim flag, unchanged to the app's own StringUtil.
 */
package com.zalnelix.phone.android.plugin.globalsearch.util;

/**
 * String tests of the search plug-in.
 */
public class StringUtil {
    public static boolean isNotEmpty(String s, boolean trim) {
        return com.zalnelix.phone.android.tangniaobing.utils.StringUtil.isNotEmpty(s, trim);
    }
}
