/*
 * Reads the login uid that the main app stored in the default preferences, so the sharing module
 * can test for a login.
 */
package com.zalnelix.phone.android.zhufu;

import android.content.Context;

import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

/**
 * The share module's view of the app's login.
 */
public class DuomiSetting {

    /** The uid the app's login screen stored, or "" when nobody is logged in. */
    public static String getLoginUid(Context context) {
        return PreferenceUtil.getString(context, "login_userid", "");
    }

    public static boolean hasLoggedIn(Context context) {
        // Any non-empty stored uid counts as logged in.
        return getLoginUid(context).length() > 0;
    }
}
