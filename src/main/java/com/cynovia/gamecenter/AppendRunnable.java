/*
 * Posted to the UI handler by MoreRunnable after each page; calls appendItems.
 */
package com.cynovia.gamecenter;

class AppendRunnable implements Runnable {

	final GameListFragment fragment;

	AppendRunnable(GameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.appendItems();
	}

}
