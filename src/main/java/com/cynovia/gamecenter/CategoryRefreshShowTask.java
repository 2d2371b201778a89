/*
 * Despite its name, this is the fragment's loadMoreShowTask: showPage runs it on the UI thread to
 * append a load-more page.
 */
package com.cynovia.gamecenter;

class CategoryRefreshShowTask implements Runnable {
	final CategoryTopicFragment owner;
	
	CategoryRefreshShowTask(CategoryTopicFragment owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.onMorePageShown();
	}

}
