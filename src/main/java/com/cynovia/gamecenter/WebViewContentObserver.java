/*
 * Calls refreshDownloadState on WebViewActivity for every change notification; onChange runs on
 * the thread of the handler passed to the constructor.
 */
package com.cynovia.gamecenter;

import android.database.ContentObserver;
import android.os.Handler;

class WebViewContentObserver extends ContentObserver{
	final WebViewActivity activity;
	
	WebViewContentObserver(WebViewActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
        activity.refreshDownloadState();
	}
	
}
