/*
 * Makes a span of text open its stored URL in WebViewActivity. The URL is passed under the "url"
 * extra, and the activity is started from the HospitalDetails screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class UrlClickableSpan extends ClickableSpan {
	final HospitalDetails details;
	private String url;

	UrlClickableSpan(HospitalDetails details, String url) {
		this.details = details;

		this.url = url;
	}

	public void onClick(View widget) {
		Intent intent = new Intent(this.details, WebViewActivity.class);
		intent.putExtra("url", this.url);
		this.details.startActivity(intent);
	}
}
