/*
 * A UI-thread step, posted after the first yoyo fetch, that calls onFirstPageShown.
 */
package com.cynovia.gamecenter;

class YoyoShowTask implements Runnable {
	final CategoryYoyoFragment owner;
	
	YoyoShowTask(CategoryYoyoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.onFirstPageShown();
	}
	
}
