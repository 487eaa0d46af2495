package com.zalnelix.phone.android.tangniaobing.utils;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Looks a resource id up by type and name in the app's R class.
 */
public class ResourceIdResolver {

    /** The id, or 0 when the R class or the field is missing. */
    public static int getResourceId(Context context, String type, String name) {
        try {
            Class<?> cls = Class.forName(context.getPackageName() + ".R$" + type);
            Field field = cls.getField(name);
            return field.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
