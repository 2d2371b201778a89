/*
 * Runs the fragment's paging fetch in the background. On the UI thread it logs an analytics event,
 * then either hides the footer when nothing came back or registers and appends the new games.
 */
package com.cynovia.gamecenter;

import android.os.AsyncTask;

import com.cynovia.model.GameInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Fetches the next page, starting after the games already listed (their count is the offset).
 */
class LoadMoreTask2 extends
AsyncTask<Void, Void, List<GameInfo>> {
	
	final GameListFragment2 fragment;

	LoadMoreTask2(GameListFragment2 fragment) {
		this.fragment = fragment;
	}

	protected List<GameInfo> loadMoreGames(Void... params) {
		// The offset is read when the task runs, so it reflects the games listed at that moment.
		List<GameInfo> moreGames = fragment.fetchGames(fragment.getGameCount());
		return isCancelled() ? null : moreGames;
	}

	@Override
	protected List<GameInfo> doInBackground(Void... params) {
		return loadMoreGames(params);
	}

	@Override
	protected void onPostExecute(List<GameInfo> result) {
		showLoadMoreResult(result);
	}

	// 显示加载结果
	protected void showLoadMoreResult(List<GameInfo> result) {
		// A detached fragment has no views to update, so the result is dropped.
		if (fragment.getActivity() == null) {
			return;
		}

		MobclickAgent.onEvent(AppContextHolder.getContext(),
				"LoadMoreOfGameOnline");

		if (result == null || result.isEmpty()) {
			if (fragment.gameAdapter != null) {
				// An empty or failed page hides the footer. setGames shows it again on the next
				// refresh.
				fragment.gameAdapter.hideFooter();
			}
		} else {
			fragment.registerGames(result);
			fragment.appendGames(result);
		}
	}

}
