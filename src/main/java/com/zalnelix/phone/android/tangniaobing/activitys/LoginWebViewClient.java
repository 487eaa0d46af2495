/*
 * Watches the OtherLogin web page and turns special redirect URLs into an activity result. Every
 * finished page first has activity.inputJs loaded into the web view. Then a URL starting with one
 * of the marker prefixes sets a result and closes the activity, while any other URL leaves the
 * page open.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

class LoginWebViewClient extends WebViewClient {
	final OtherLogin activity;
	
	LoginWebViewClient(OtherLogin activity){
		super();
		this.activity = activity;
	}
	
 	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		
		activity.webView.loadUrl(activity.inputJs);
		if(url.startsWith("http://-1")||url.startsWith("http://-2")
				||url.startsWith("http://-7")||url.startsWith("http://-6")||url.startsWith("http://0")){
			Intent mIntent = new Intent();
			Bundle bundle = new Bundle();
			if(url.startsWith("http://-1")){
				activity.setResult(-1, mIntent);
				
			}else if(url.startsWith("http://-2")){
				activity.setResult(-2, mIntent);
				
			}else if(url.startsWith("http://-7")){
				activity.setResult(-3, mIntent);
				
			}else if(url.startsWith("http://-6")){
				activity.setResult(-4, mIntent);
				
			}else if(url.startsWith("http://0")){
				String query =url.replace("http://0/?","");
				
				if(query!=null){
					String[] queryParts= query.split("&");
					if(queryParts.length==2){
						activity.userId	=queryParts[0];
						if(queryParts[1]!=null)	{
							activity.userName =URLDecoder.decode(queryParts[1]);
						}
						bundle.putString("uid", activity.userId);
						bundle.putString("uname", activity.userName);
						activity.setResult(999, mIntent);
					}
				
				}
				
			}
			mIntent.putExtras(bundle);
			activity.finish();
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
	
	
}
