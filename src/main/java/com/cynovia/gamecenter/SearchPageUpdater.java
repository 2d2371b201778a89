/*
 * Applies fetched keywords: it clears the load thread reference, appends any pending keywords to
 * the keyword list, recomputes the page count, and refreshes the shown keywords when page 0 is
 * current. An empty or null pending list changes only the thread reference.
 */
package com.cynovia.gamecenter;

class SearchPageUpdater implements Runnable {

	final SearchActivity activity;

	SearchPageUpdater(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadThread = null;
		if (activity.pendingKeywords != null
				&& activity.pendingKeywords.size() > 0) {
			activity.keywordList.addAll(activity.pendingKeywords);

			// 8 keywords per page
			activity.pageCount = activity.keywordList.size()
					/ 8;
			// Rounds the page count up: 17 keywords give 17 / 8 = 2 plus a remainder of 1, so
			// pageCount becomes 3.
			if (activity.keywordList.size() % 8 > 0) {
				activity.pageCount++;
			}

			if (activity.pageIndex == 0) {
				activity.refreshRecommend();
			}
		}
	}

}
