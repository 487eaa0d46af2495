/*
 * An eagerly created singleton. fetch passes the URL unchanged to HttpUtil.request and returns
 * whatever that call gives.
 */
package com.zalnelix.phone.android.plugin.reservation.data;

import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;

/**
 * 预约提醒的网络请求。
 */
public class HttpClient {
	private static final HttpClient instance = new HttpClient();

	public static HttpClient getInstance() {
		return instance;
	}

	/** 返回 GET 的正文，失败时为 null */
	public String fetch(String url) {
		return HttpUtil.request(url);
	}
}
