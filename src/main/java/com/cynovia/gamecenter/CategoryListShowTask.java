/*
 * A UI-thread step, posted through showPage after a refresh, that redraws the list from the
 * fragment's topics.
 */
package com.cynovia.gamecenter;

class CategoryListShowTask implements Runnable {
	final CategoryTopicFragment owner;
	
	CategoryListShowTask(CategoryTopicFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showList(owner.topics);
	}
	
}
