/*
 * Retry handler for the yoyo fragment's error view; each click calls retryLoad, which shows
 * loading and restarts the first fetch.
 */
package com.cynovia.gamecenter;

import android.view.View;

class YoyoRetryListener implements View.OnClickListener{
	final CategoryYoyoFragment owner;
	
	YoyoRetryListener(CategoryYoyoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.retryLoad();
	}
	
}
