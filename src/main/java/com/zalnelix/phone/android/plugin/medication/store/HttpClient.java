/*
 * A lazily created singleton that passes each URL to HttpUtil.request. It holds no state of its
 * own.
 */
package com.zalnelix.phone.android.plugin.medication.store;

import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;

/**
 * GET requests for the medicine lookups.
 */
public class HttpClient {
	private static HttpClient instance = null;

	public static HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	/** The body of the answer, or null when the request fails. */
	public String getContent(String url) {
		return HttpUtil.request(url);
	}
}
