/*
 * Paging listener for GameListFragment2's adapter. Each onLoadMore starts a new LoadMoreTask2
 * unless one is still running, so repeated triggers during a load are ignored.
 */
package com.cynovia.gamecenter;

import android.os.AsyncTask;

import com.cynovia.adapter.AdapterCallback;
import com.cynovia.util.AsyncTaskHelper;

//加载更多任务
class LoadMoreCallback2 implements AdapterCallback {

	final GameListFragment2 fragment;

	LoadMoreCallback2(GameListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (fragment.loadMoreTask == null
				|| fragment.loadMoreTask.getStatus() != AsyncTask.Status.RUNNING) {
			fragment.loadMoreTask = new LoadMoreTask2(fragment);
			AsyncTaskHelper.executeTask(fragment.loadMoreTask);
		}

	}

}
