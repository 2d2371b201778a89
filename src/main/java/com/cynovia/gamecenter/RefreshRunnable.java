/*
 * Worker job for pull-to-refresh: it refetches games 0 to 19, tags them, and posts showList even
 * on failure, then clears refreshThread for the next pull.
 */
package com.cynovia.gamecenter;

import com.cynovia.util.UiThread;

class RefreshRunnable implements Runnable {

	final GameListFragment fragment;
	
	RefreshRunnable(GameListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			fragment.games = fragment.loader.loadRange(fragment.categoryId, 0, 20);
			fragment.processGames(fragment.games);
		} catch (Exception e) {
			// do nothing
		} finally {
			UiThread.getHandler().post(fragment.showListRunnable);
		}

		fragment.refreshThread = null;
	}

}
