/*
 * A plain holder with no methods. Both fields stay null until assigned.
 */
package com.zalnelix.phone.android.plugin.reservation.bean;

/** 医院提示项（服务器 hospital_list 的 content 元素） */
public class Hospital {
	public String id;
	public String hdf_yy_name;
}
