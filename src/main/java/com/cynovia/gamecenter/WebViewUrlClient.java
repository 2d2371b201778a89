/*
 * Keeps link navigation inside the WebView. Each requested URL is loaded into the same view, and
 * returning true tells WebView that the request has been handled.
 */
package com.cynovia.gamecenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
	final WebViewActivity activity;
	
	WebViewUrlClient(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
}
