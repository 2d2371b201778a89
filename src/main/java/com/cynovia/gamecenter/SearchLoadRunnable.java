/*
 * Fetches the search keyword list into activity.pendingKeywords, leaving null there after a
 * network error. On success or failure it then posts activity.refreshRunnable to the UI handler,
 * so the result is applied on the UI thread.
 */
package com.cynovia.gamecenter;

import com.cynovia.exception.NetworkException;
import com.cynovia.util.UiThread;

class SearchLoadRunnable implements Runnable {
	final SearchActivity activity;

	SearchLoadRunnable(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.pendingKeywords = null;
			activity.pendingKeywords = activity.gameApi.getSearchWords();
		} catch (NetworkException e) {
			e.printStackTrace();
			activity.pendingKeywords = null;
		}

		UiThread.getHandler().post(activity.refreshRunnable);

	}

}
