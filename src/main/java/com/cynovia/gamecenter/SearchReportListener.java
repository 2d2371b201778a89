/*
 * Opens the report-game screen with the trimmed search text and 1; nothing happens when the search
 * box is blank.
 */
package com.cynovia.gamecenter;

import android.view.View;

class SearchReportListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchReportListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String keyword = activity.searchInput.getText().toString().trim();
		if (!keyword.isEmpty()) {
			ReportGameActivity.launch(activity, keyword, 1);
		}
	}
}
