/*
 * Applies the bitmap on the view's thread, reading view.loadedBitmap when run so the latest stored
 * one wins, then notifies the view's loadListener.
 */
package com.cynovia.webimageview;

class ViewUpdateTask implements Runnable {

	final ViewImageListener callback;

	ViewUpdateTask(ViewImageListener callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.view.setImageBitmap(callback.view.loadedBitmap);
		if (callback.view.loadListener != null) {
			callback.view.loadListener.onLoaded(callback.view);
		}
	}

}
