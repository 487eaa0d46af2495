/*
 * A plain holder with nine public String fields and no methods. Any unassigned field stays null.
 */
package com.zalnelix.phone.android.plugin.reservation.bean;

/** 医生详情（服务器 doctor_detail 的 content 元素） */
public class DoctorInfo {
	public String name;
	public String title;
	public String intro;
	public String specialty;
	public String hospital;
	public String phone;
	public String route;
	public String department;
	public String address;
}
