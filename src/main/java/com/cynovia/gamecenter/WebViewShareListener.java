/*
 * A share button handler that builds the share text through WebViewActivity and passes it, with
 * the activity, to ShareHelper.
 */
package com.cynovia.gamecenter;

import android.view.View;

import com.cynovia.share.ShareHelper;

class WebViewShareListener implements View.OnClickListener {
	final WebViewActivity activity;
	
	WebViewShareListener(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ShareHelper.getInstance().share(activity, activity.buildShareText(), null);
	}

}
