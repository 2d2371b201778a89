package com.cynovia.view;

import android.os.Build;
import android.webkit.WebView;

public class WebViewUtils {
	public static void disableZoomControls(WebView webview) {
		// setDisplayZoomControls exists only from API 11, so older releases use
		// LegacyWebViewUtils.
		if (Build.VERSION.SDK_INT < 11) {
			LegacyWebViewUtils.disableZoomControls(webview);
		} else {
			webview.getSettings().setDisplayZoomControls(false);
		}
	}
}
