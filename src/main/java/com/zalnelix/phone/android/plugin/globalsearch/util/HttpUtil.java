/*
 * Passes the search plug-in's GET requests unchanged to the app's own HttpUtil.request.
 */
package com.zalnelix.phone.android.plugin.globalsearch.util;

/**
 * GET for the search plug-in: the body, or null on any failure.
 */
public class HttpUtil {
    public static String get(String url) {
        return com.zalnelix.phone.android.tangniaobing.utils.HttpUtil.request(url);
    }
}
