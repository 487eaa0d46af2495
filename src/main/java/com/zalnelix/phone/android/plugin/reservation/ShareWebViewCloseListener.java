/*
 * Click handler that finishes the ShareWebView activity it was built with, whichever view was
 * clicked.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class ShareWebViewCloseListener implements View.OnClickListener {
	final ShareWebView webView;

	ShareWebViewCloseListener(ShareWebView sharewebview) {
		webView = sharewebview;
	}

	public void onClick(View view) {
		webView.finish();
	}
}
