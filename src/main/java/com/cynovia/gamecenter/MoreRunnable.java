/*
 * Worker job for paging: it fetches 20 games starting at the adapter's current count, tags them,
 * and posts appendItems even on failure. Clearing moreThread at the end allows the next page.
 */
package com.cynovia.gamecenter;

import com.cynovia.util.UiThread;

class MoreRunnable implements Runnable {

	final GameListFragment fragment;
	
	MoreRunnable(GameListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			fragment.games = fragment.loader.loadRange(fragment.categoryId,
					fragment.getOffset(), 20);
			fragment.processGames(fragment.games);
		} catch (Exception e) {
			// do nothing
		} finally {
			UiThread.getHandler().post(fragment.appendRunnable);
		}

		fragment.moreThread = null;
	}

}
