package com.b.a;

import android.content.Context;

/**
 * Stand-in for an analytics SDK (not served by any registry): the screens report create, pause
 * and resume to it; it records nothing.
 */
public class a {
    /** On pause. */
    public static void a(Context context) {
    }

    /** On resume. */
    public static void b(Context context) {
    }

    /** On create. */
    public static void c(Context context) {
    }
}
