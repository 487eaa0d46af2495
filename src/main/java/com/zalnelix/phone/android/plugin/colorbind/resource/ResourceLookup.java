/*
 * Finds a resource id by name at run time by reflecting on the app's generated R class, and
 * returns 0 if the lookup fails.
 */
package com.zalnelix.phone.android.plugin.colorbind.resource;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 资源的查询与获取
 */
public class ResourceLookup {
    /**
     * 根据资源名称获取相应的资源ID
     * 
     * @param context 上下文
     * @param type 资源ID类型名称
     * @param name 资源名称
     * @return 资源ID，查找失败时为0
     */
    public static int getResourceId(Context context, String type, String name) {
        int id = 0;

        try {
            // For example, type "id" loads the nested class R$id of the running package.
            Class cls = Class.forName(context.getPackageName() + ".R$" + type);
            Field field = cls.getField( name );
            id = Integer.parseInt( field.get( field.getName() ).toString() );
        } catch (Exception e) {
        }

        return id;
    }
}
