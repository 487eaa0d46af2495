package com.zalnelix.phone.android.plugin.eyesight.resource;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 资源类
 */
public class ResourceHelper {

	/**
	 * 得到指定资源
	 * @param context 上下文
	 * @param type 资源类型
	 * @param name 查询字段名
	 * @return 资源ID，查找失败时为0
	 */
	public static int getResourceId(Context context, String type, String name) {
		int id = 0;
		try {
			// Any failure, from an unknown type name to a missing field, returns 0 instead of
			// throwing.
			Class cls = Class.forName(context.getPackageName() + ".R$" + type);
			Field field = cls.getField(name);
			id = Integer.parseInt(field.get(field.getName()).toString());
		} catch (Exception e) {
		}
		return id;
	}
	
}
