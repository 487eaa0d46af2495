/*
 * A plain holder with no methods. Both fields stay null until assigned.
 */
package com.zalnelix.phone.android.plugin.reservation.bean;

/** 科室提示项（服务器 department_list 的 content 元素） */
public class Department {
	public String id;
	public String hdf_ks_name;
}
