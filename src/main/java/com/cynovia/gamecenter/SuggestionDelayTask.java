/*
 * Shows the stored suggestions on the activity only when some were set and the search box still
 * holds non-blank text, so suggestions arriving after the input was cleared are dropped.
 */
package com.cynovia.gamecenter;

import android.text.TextUtils;

import com.cynovia.detect.BaseDetectTask;

class SuggestionDelayTask extends BaseDetectTask {
	final SearchActivity activity;

	SuggestionDelayTask(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (getSuggestions() != null
				&& !TextUtils
						.isEmpty(activity.searchInput.getText().toString()
								.trim())) {
			activity.showSuggestions(getSuggestions());
		}
	}
}
