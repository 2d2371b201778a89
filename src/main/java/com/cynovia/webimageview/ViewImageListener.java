/*
 * Bridges loader results to a WebImageView: a success for the view's current URL is stored on the
 * view and applied through a posted ViewUpdateTask, while failures are ignored.
 */
package com.cynovia.webimageview;

import android.graphics.Bitmap;
import android.text.TextUtils;

class ViewImageListener implements ImageLoadListener {

	final WebImageView view;

	ViewImageListener(WebImageView view) {
		this.view = view;
	}

	@Override
	public void onLoadSucceeded(String url, Bitmap bitmap) {
		// Results for a URL the view no longer shows are dropped.
		if (TextUtils.equals(view.imageUrl, url)) {
			view.loadedBitmap = bitmap;
			view.post(new ViewUpdateTask(this));
		}
	}

	@Override
	public void onLoadFailed(String url) {

	}
	
	@Override
	public int getWidth() {
		return view.getWidth();
	}

	@Override
	public int getHeight() {
		return view.getHeight();
	}

}
