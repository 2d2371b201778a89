/*
 * A UI-thread step, posted after the first load, that calls onFirstPageShown on the fragment.
 */
package com.cynovia.gamecenter;

class CategoryFirstPageShowTask implements Runnable {
	final CategoryTopicFragment owner;
	
	CategoryFirstPageShowTask(CategoryTopicFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.onFirstPageShown();
	}
	
}
