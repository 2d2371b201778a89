package com.cynovia.gamecenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cynovia.util.UiThread;

class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Text changes made by picking an autocomplete entry are ignored.
		if (!activity.searchInput.isPerformingCompletion()) {
			// A false handleTextChange marks text set by the app. That one change is skipped and the flag
			// is set back to true.
			if (!activity.handleTextChange) {
				activity.handleTextChange = true;
			} else {
				String keyword = s.toString().trim();

				// The pending suggestion task is marked done and dropped before a new one is
				// scheduled.
				if (activity.isFetchingSuggestions() && activity.suggestionTask != null) {
					activity.suggestionTask.markDone();
					activity.suggestionTask = null;
				}

				if (!TextUtils.isEmpty(keyword) && !activity.isFetchingSuggestions()) {
					activity.suggestionTask = new SuggestionFetchTask(activity);
					activity.suggestionTask.setKeyword(keyword);
					// The suggestion fetch runs 500 ms after the text changes.
					UiThread.postDelayedInBackground(activity.suggestionTask, 500);
				} else {
					// Blank input, or input while isFetchingSuggestions is true, switches back to the home
					// layout.
					activity.homeLayout.requestFocus();
					activity.homeLayout.setVisibility(View.VISIBLE);
					activity.resultLayout.setVisibility(View.GONE);
				}

			}
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
