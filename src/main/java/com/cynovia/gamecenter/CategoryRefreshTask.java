package com.cynovia.gamecenter;

import com.cynovia.util.UiThread;

class CategoryRefreshTask implements Runnable {
	final CategoryTopicFragment owner;
	
	CategoryRefreshTask(CategoryTopicFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {

		// Reloads page 0 and replaces topics. showList then resets the adapter to this page.
		owner.topics = owner.loader.loadPage(0, 20);
		UiThread.getHandler().post(owner.listShowTask);
		owner.refreshThread = null;
	
	}
	
}
