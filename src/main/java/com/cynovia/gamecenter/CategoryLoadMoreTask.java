package com.cynovia.gamecenter;

class CategoryLoadMoreTask implements Runnable {
	final CategoryTopicFragment owner;
	
	CategoryLoadMoreTask(CategoryTopicFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		
		// getLoadedCount reads the adapter item count from this background thread and uses it as the
		// index of the next 20 items.
		owner.showPage(owner.loader.loadPage(owner.getLoadedCount(), 20), owner.loadMoreShowTask);
		owner.loadMoreThread = null;
		
	}
	
}
