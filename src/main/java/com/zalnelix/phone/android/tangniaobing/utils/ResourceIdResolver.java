/*
 * Turns a resource type and a name into the generated integer id by reflection on the app's nested
 * R classes, so screens can refer to resources by string.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Looks a resource id up by type and name in the app's R class, for screens that name their
 * layouts, views, drawables and strings.
 */
public class ResourceIdResolver {

    /** The id, or 0 when the R class or the field is missing. */
    public static int getResourceId(Context context, String type, String name) {
        try {
            // Builds the nested class name, such as the package name plus .R$string for type
            // string. The R class must sit under the app's package name for the lookup to succeed.
            Class<?> cls = Class.forName(context.getPackageName() + ".R$" + type);
            Field field = cls.getField(name);
            // R fields are static, so the instance argument is null.
            return field.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The string of that name. */
    public static String getString(Context context, String name) {
        // An unknown name gives id 0, for which Context.getString throws
        // Resources.NotFoundException.
        return context.getString(getResourceId(context, "string", name));
    }

    /** The activity's view whose id has that name. */
    public static View findView(Activity activity, String idName) {
        return activity.findViewById(getResourceId(activity, "id", idName));
    }
}
