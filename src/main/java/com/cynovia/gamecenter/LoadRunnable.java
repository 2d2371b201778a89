/*
 * Worker job for the first load: it fetches games 0 to 19 of the category, tags them, and posts
 * hideLoading even when loading throws.
 */
package com.cynovia.gamecenter;

import com.cynovia.util.UiThread;

class LoadRunnable implements Runnable {

	final GameListFragment fragment;
	
	LoadRunnable(GameListFragment fragment){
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
			UiThread.getHandler().post(fragment.hideLoadingRunnable);
		}
		fragment.loadThread = null;
	}

}
