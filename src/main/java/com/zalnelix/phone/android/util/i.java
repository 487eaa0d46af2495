package com.zalnelix.phone.android.util;

import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;

/**
 * HTTP calls.
 */
public class i {

    /** The body of a GET, or null when the request fails. */
    public static String d(String url) {
        return HttpUtil.request(url);
    }
}
