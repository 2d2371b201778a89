/*
 * Fetches suggestions for its keyword and, unless it was marked done in the meantime, hands them
 * to activity.showSuggestionsTask and posts that to the UI handler. The task is enabled during the
 * run and disabled in the finally block, even after a network error.
 */
package com.cynovia.gamecenter;

import com.cynovia.exception.NetworkException;
import com.cynovia.detect.BaseDetectTask;
import com.cynovia.util.UiThread;

import java.util.List;

class SuggestionFetchTask extends BaseDetectTask {

	final SearchActivity activity;

	SuggestionFetchTask(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			setEnabled(true);

			List<String> suggestions = activity.gameApi
					.getSearchSuggestions(getKeyword());

			if (!isDone()) {
				activity.showSuggestionsTask.setSuggestions(suggestions);
				UiThread.getHandler().post(activity.showSuggestionsTask);
			}
		} catch (NetworkException e) {
			e.printStackTrace();
		} finally {
			setEnabled(false);
		}
	}
}
