/*
 * A UI-thread step that copies activity.progress into the progress bar and hides the bar once the
 * value reaches 100. Lower values leave the bar as it is.
 */
package com.cynovia.gamecenter;

import android.view.View;

class WebViewProgressTask implements Runnable {
	final WebViewActivity activity;
	
	WebViewProgressTask(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.progressBar.setProgress(activity.progress);
        if (activity.progress == 100) {
        	activity.progressBar.setVisibility(View.GONE);
        }
	}
	
}
