package com.cynovia.gamecenter;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cynovia.util.UiThread;

class WebViewProgressClient extends WebChromeClient {
	final WebViewActivity activity;
	
	WebViewProgressClient(WebViewActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Stores the page-load progress and posts progressRunnable so the bar is updated on the UI
	 * thread.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progress = newProgress;
		UiThread.getHandler().post(activity.progressRunnable);
	}
	
}
