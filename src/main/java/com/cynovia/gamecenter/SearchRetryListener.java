/*
 * Click handler that reruns the search from the current contents of the search box.
 */
package com.cynovia.gamecenter;

import android.view.View;

class SearchRetryListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchRetryListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchFromInput();
	}
}
