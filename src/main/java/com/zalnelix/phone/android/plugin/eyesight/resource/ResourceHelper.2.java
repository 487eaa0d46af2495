package com.zalnelix.phone.android.plugin.eyesight.resource;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 资源获取工具类
 */
public class ResourceHelper {
	/**
	 * 获取资源ID
	 *
	 * @param context
	 *            程序上下文
	 * @param resourceType
	 *            资源类型
	 * @param resourceName
	 *            资源名
	 * @return int 资源ID，找不到时为0
	 */
	public static int getResourceId(Context context, String resourceType,
									String resourceName) {
		int resId = 0;
		try {
			String packageName = context.getPackageName();
			// Nested R classes are loaded by their binary name with "$", under the package the
			// context reports.
			Class<?> c = Class.forName(packageName + ".R$" + resourceType); // 加载R文件中指定类型的内部类
			Field field = c.getField(resourceName); // 获得指定的字段
			// The argument to get is ignored for a static field.
			resId = Integer.parseInt(field.get(field.getName()).toString()); // 获取字段ID值
		} catch (Exception e) {
			// Any failure gives 0 instead of throwing.
			resId = 0;
		}
		return resId;
	}
}
