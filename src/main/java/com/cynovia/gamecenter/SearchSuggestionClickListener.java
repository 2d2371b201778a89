/*
 * Fills the search box with the keyword stored in the clicked view's tag and searches for it.
 * handleTextChange is cleared first, so the text watcher skips this change, and the cursor moves
 * to the end.
 */
package com.cynovia.gamecenter;

import android.view.View;

class SearchSuggestionClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchSuggestionClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final String keyword = (String) view.getTag();
		activity.handleTextChange = false;
		activity.searchInput.setText(keyword);

		activity.searchInput.setSelection(keyword.length());

		activity.search(keyword);
	}
}
