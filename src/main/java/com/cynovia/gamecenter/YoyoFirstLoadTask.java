/*
 * Runs the yoyo fragment's first fetch on a background thread and stores the batch in topics. It
 * then posts showTopicsTask to the UI thread and clears firstLoadThread so a retry can start.
 */
package com.cynovia.gamecenter;

import com.cynovia.util.UiThread;

class YoyoFirstLoadTask implements Runnable {
	final CategoryYoyoFragment owner;
	
	YoyoFirstLoadTask(CategoryYoyoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.topics = owner.loader.fetchSlice(9, 4);
		UiThread.getHandler().post(owner.showTopicsTask);
		owner.firstLoadThread = null;
	}

}
