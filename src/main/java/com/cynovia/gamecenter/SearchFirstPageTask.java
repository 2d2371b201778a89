/*
 * Runs the first page of a search. Before the request it clears the results and shows only the
 * loading view, then fetches up to 20 games for the keyword in the background. A failed request
 * shows the error view, an empty result shows the history layout, and a non-empty one fills the
 * adapter.
 */
package com.cynovia.gamecenter;

import android.os.AsyncTask;
import android.view.View;

import com.cynovia.exception.NetworkException;
import com.cynovia.model.GameInfo;
import com.cynovia.model.SearchResultInfo;

import java.util.List;

class SearchFirstPageTask extends
		AsyncTask<Void, Void, SearchResultInfo> {

	final SearchActivity activity;
	private String keyword;
	private long pageOffset;

	public SearchFirstPageTask(SearchActivity activity, String keyword, long pageOffset) {
		this.activity = activity;
		this.keyword = keyword;
		this.pageOffset = pageOffset;
	}

	@Override
	protected void onPreExecute() {
		activity.resultAdapter.hideFooter();
		activity.resultAdapter.clearItems();
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.historyLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onPostExecute(SearchResultInfo result) {
		showResult(result);
	}

	protected void showResult(SearchResultInfo result) {

		if (!isCancelled()) {
			activity.loadingView.setVisibility(View.GONE);
			if (result == null) {
				activity.errorView.setVisibility(View.VISIBLE);
			} else if (result.getGames() == null || result.getGames().isEmpty()) {
				activity.historyLayout.setVisibility(View.VISIBLE);

				if (activity.resultAdapter != null) {
					activity.resultAdapter.clearItems();
				}
			} else {
				List<GameInfo> games = result.getGames();

				if (result != null) {
					activity.processGameInfos(result.getGames());
					activity.processGameInfos(result.getSuggestions());
				}

				// Fewer than 6 games are shown together with the suggestions; exactly 20 means
				// more may follow, so the paging listener is set; any other count shows the games
				// alone with no footer, so 12 games land in the last branch.
				if (games.size() < 6) {
					activity.resultAdapter.setLists(result.getGames(),
							result.getSuggestions());
					activity.resultAdapter.hideFooter();
				} else if (games.size() == 20) {
					activity.resultAdapter.setLists(result.getGames(), null);
					activity.resultAdapter.setPagingListener(activity.loadMoreListener);
				} else {
					activity.resultAdapter.setLists(result.getGames(), null);
					activity.resultAdapter.hideFooter();
				}

			}
		}
	}

	@Override
	protected SearchResultInfo doInBackground(Void... params) {
		return loadResults(params);
	}

	protected SearchResultInfo loadResults(Void... params) {

		SearchResultInfo result = null;

		try {
			result = activity.gameApi.searchGames(keyword, pageOffset, 20);
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		// A cancelled task yields null; AsyncTask also skips onPostExecute for a cancelled task,
		// so stale results never reach the list.
		return isCancelled() ? null : result;

	}
}
