/*
 * Runs pull-to-refresh on a background thread. It reloads the first 20 topics and hands them to
 * showPage with listShowTask, then clears refreshThread so the next refresh can start.
 */
package com.cynovia.gamecenter;

class CategoryRefreshTask implements Runnable {
	final CategoryTopicFragment owner;
	
	CategoryRefreshTask(CategoryTopicFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {

		owner.showPage(owner.loader.loadPage(0, 20), owner.listShowTask);
		owner.refreshThread = null;
	
	}
	
}
