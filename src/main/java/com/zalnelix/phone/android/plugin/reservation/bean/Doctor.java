/*
 * A plain holder with no methods. Both fields stay null until assigned.
 */
package com.zalnelix.phone.android.plugin.reservation.bean;

/** 医生提示项（服务器 doctor_list 的 content 元素） */
public class Doctor {
	public String id;
	public String hdf_name;
}
