/*
 * Posted by RefreshRunnable to the UI handler; calls showList.
 */
package com.cynovia.gamecenter;

class ShowListRunnable implements Runnable {
	
	final GameListFragment fragment;

	ShowListRunnable(GameListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showList();
	}

}
