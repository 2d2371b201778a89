/*
 * Item click handler for the search history list; it searches for the trimmed text currently in
 * the search box, whichever row was tapped.
 */
package com.cynovia.gamecenter;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchHistoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View v, int position,
			long id) {
		String keyword = activity.searchInput.getText().toString().trim();
		activity.search(keyword);
	}
}
