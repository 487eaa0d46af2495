package com.zalnelix.phone.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zalnelix.phone.android.tangniaobing.utils.ResourceIdResolver;

/**
 * Resources looked up by name, for screens that name their layouts, views, drawables and strings.
 */
public class v {

    /** The id of the resource of that type and name, or 0 when there is none. */
    public static int a(Context context, String type, String name) {
        return ResourceIdResolver.getResourceId(context, type, name);
    }

    /** The string of that name. */
    public static String a(Context context, String name) {
        return context.getString(a(context, "string", name));
    }

    /** The activity's view whose id has that name. */
    public static View a(Activity activity, String idName) {
        return activity.findViewById(a(activity, "id", idName));
    }
}
