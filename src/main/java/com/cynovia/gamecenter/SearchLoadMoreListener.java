/*
 * Paging callback for the result adapter. It starts a SearchMoreTask for the last query, offset by
 * the current adapter count (20 rows loaded gives offset 20), and stores it in
 * activity.searchTask. It does nothing when there is no last query or a search is already loading.
 */
package com.cynovia.gamecenter;

import android.text.TextUtils;

import com.cynovia.adapter.AdapterCallback;
import com.cynovia.util.AsyncTaskHelper;
import com.umeng.analytics.MobclickAgent;

class SearchLoadMoreListener implements AdapterCallback {

	final SearchActivity activity;

	SearchLoadMoreListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (!TextUtils.isEmpty(activity.lastQuery) && !activity.isLoadingSearch()) {
			MobclickAgent.onEvent(activity, "LoadMoreOfSearch");
			activity.searchTask = new SearchMoreTask(activity, activity.lastQuery,
					activity.getAdapterCount());
			AsyncTaskHelper.executeTask(activity.searchTask, new Void[0]);
		}
	}
}
