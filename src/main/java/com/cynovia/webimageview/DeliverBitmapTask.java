/*
 * Hands a loaded bitmap to the task's listener; LoadTask posts it to the UI thread handler, so the
 * listener runs there.
 */
package com.cynovia.webimageview;

import android.graphics.Bitmap;

class DeliverBitmapTask implements Runnable {
	
	final LoadTask task;
	final Bitmap bitmap;

	DeliverBitmapTask(LoadTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
		
	}

	@Override
	public void run() {
		task.listener.onLoadSucceeded(task.url, bitmap);
	}

}
