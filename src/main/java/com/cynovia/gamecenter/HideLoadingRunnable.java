/*
 * Posted to the UI handler by LoadRunnable after the first load; calls hideLoading.
 */
package com.cynovia.gamecenter;

class HideLoadingRunnable implements Runnable {
	
	final GameListFragment fragment;

	HideLoadingRunnable(GameListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hideLoading();
	}

}
