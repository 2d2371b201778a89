/*
 * Runs on a background thread and loads the first 20 topics into the fragment. It then posts
 * firstPageShowTask to the UI thread and clears loadThread, so a retry can start again.
 */
package com.cynovia.gamecenter;

import com.cynovia.util.UiThread;

class CategoryFirstLoadTask implements Runnable {
	final CategoryTopicFragment owner;
	
	CategoryFirstLoadTask(CategoryTopicFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.topics = owner.loader.loadPage(0, 20); 
		UiThread.getHandler().post(owner.firstPageShowTask);
		owner.loadThread = null;
	}
	
}
