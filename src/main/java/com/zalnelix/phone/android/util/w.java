package com.zalnelix.phone.android.util;

import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

/**
 * String tests.
 */
public class w {

    /** Whether the text holds something, trimmed first when trim is set. */
    public static boolean a(String text, boolean trim) {
        return StringUtil.isNotEmpty(text, trim);
    }
}
