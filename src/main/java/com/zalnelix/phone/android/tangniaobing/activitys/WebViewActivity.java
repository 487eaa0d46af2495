/*
 * Shows the web page named by the "url" extra inside the app.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnelix.phone.android.tangniaobing.R;

/**
 * The page at the "url" extra; its links open in the same view.
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		initBackButton();
		WebView webView = (WebView) findViewById(R.id.web_page_view);
		// Without a WebViewClient, links are handed to an outside browser; the plain client keeps
		// navigation in this view.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
