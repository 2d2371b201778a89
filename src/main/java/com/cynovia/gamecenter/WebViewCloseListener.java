/*
 * A click handler that finishes the owning WebViewActivity, closing the web page screen.
 */
package com.cynovia.gamecenter;

import android.view.View;

class WebViewCloseListener implements View.OnClickListener {
	final WebViewActivity activity;
	
	WebViewCloseListener(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
