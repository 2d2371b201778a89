package com.cynovia.view;

import android.webkit.WebView;

public class WebViewUtils {
	public static void disableZoomControls(WebView webview) {
		// setDisplayZoomControls exists from API 11, which every supported release has.
		webview.getSettings().setDisplayZoomControls(false);
	}
}
