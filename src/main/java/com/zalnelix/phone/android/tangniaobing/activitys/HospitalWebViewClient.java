/*
 * Keeps link navigation inside the hospital WebView. When a page finishes it unblocks network
 * images and runs the page's test() JavaScript function. Load errors are swallowed, and the other
 * callbacks defer to WebViewClient.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HospitalWebViewClient extends WebViewClient {
	final HospitalDetails details;

	HospitalWebViewClient(HospitalDetails details) {
		this.details = details;
	}

	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.getSettings().setBlockNetworkImage(false);
		view.loadUrl("javascript:test()");
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true after loading the URL in this view stops the system from handing the link
		// to another app.
		return true;
	}
}
