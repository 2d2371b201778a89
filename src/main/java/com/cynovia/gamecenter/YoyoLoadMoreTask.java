/*
 * Runs a background refill for the yoyo fragment and stores the batch in pendingTopics for the
 * next merge. A failed fetch leaves pendingTopics null.
 */
package com.cynovia.gamecenter;

class YoyoLoadMoreTask implements Runnable {
	final CategoryYoyoFragment owner;
	
	YoyoLoadMoreTask(CategoryYoyoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.pendingTopics = null;
		owner.pendingTopics = owner.loader.fetchSlice(9, 4);
		owner.loadMoreThread = null;
	}
	
}
