package com.cynovia.gamecenter;

import com.cynovia.model.CategoryTopicInfo;
import com.cynovia.util.UiThread;

import java.util.List;

class CategoryLoadMoreTask implements Runnable {
	final CategoryTopicFragment owner;
	
	CategoryLoadMoreTask(CategoryTopicFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		
		// getLastId reads the adapter item count from this background thread and uses it as the
		// index of the next 20 items.
		final List<CategoryTopicInfo> page = owner.loader.loadPage(owner.getLastId(), 20);
		// The page reaches topics on the UI thread, just before it is shown, so a refresh running
		// at the same time cannot swap it for its own.
		UiThread.getHandler().post(new Runnable() {
			@Override
			public void run() {
				owner.topics = page;
				owner.refreshShowTask.run();
			}
		});
		owner.loadMoreThread = null;
		
	}
	
}
