/*
 * A static wrapper that hands the URL to the shared HttpClient and returns its reply unchanged.
 */
package com.zalnelix.phone.android.plugin.reservation.data;

/**
 * 预约提醒的服务器接口。
 */
public class ApiUtil {

	/** 医生详情页的正文（url 已带 doctor_id），失败时为 null */
	public static String fetchDoctorDetail(String url) {
		return HttpClient.getInstance().fetch(url);
	}
}
