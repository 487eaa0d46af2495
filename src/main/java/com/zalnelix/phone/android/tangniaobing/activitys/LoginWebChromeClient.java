/*
 * Shows the OtherLogin page's load progress in the activity's title view, for example "加载...40%"
 * at 40 percent; page titles are ignored.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LoginWebChromeClient extends WebChromeClient {
	
	final OtherLogin activity;
	
	LoginWebChromeClient(OtherLogin activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.titleView.setText("加载..."+newProgress+"%");
	}
	
  
}
