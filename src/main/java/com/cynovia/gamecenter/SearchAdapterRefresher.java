/*
 * Runnable that redraws the search result list when run; it does nothing while the activity has no
 * result adapter.
 */
package com.cynovia.gamecenter;

class SearchAdapterRefresher implements Runnable {

	final SearchActivity activity;

	SearchAdapterRefresher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.resultAdapter != null) {
			activity.resultAdapter.notifyDataSetChanged();
		}
	}

}
