/*
 * Fetches the next page of up to 20 results for a keyword, starting at the given offset, and
 * appends the games to the result adapter.
 */
package com.cynovia.gamecenter;

import android.os.AsyncTask;

import com.cynovia.exception.NetworkException;
import com.cynovia.model.SearchResultInfo;

class SearchMoreTask extends AsyncTask<Void, Void, SearchResultInfo> {

	final SearchActivity activity;
	private String keyword;
	private long pageOffset;

	public SearchMoreTask(SearchActivity activity, String keyword, long pageOffset) {
		this.activity = activity;
		this.keyword = keyword;
		this.pageOffset = pageOffset;
	}

	@Override
	protected void onPostExecute(SearchResultInfo result) {
		showResult(result);
	}

	protected void showResult(SearchResultInfo result) {
		if (!isCancelled()) {
			// A failed or empty page only hides the footer and appends nothing.
			if (result == null) {
				activity.resultAdapter.hideFooter();
			} else if (result.getGames() == null || result.getGames().isEmpty()) {
				activity.resultAdapter.hideFooter();
			} else {
				// A page shorter than 20 is treated as the last: 7 games are appended with the
				// footer hidden, while a full 20 keep the footer.
				if (result.getGames().size() < 20) {
					activity.resultAdapter.hideFooter();
				}

				if (result != null) {
					activity.processGameInfos(result.getGames());
				}

				activity.resultAdapter.appendGames(result.getGames());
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
		// A cancelled task yields null, and its results never reach the adapter.
		return isCancelled() ? null : result;

	}

}
