/*
 * Puts recognized speech into the search box with handleTextChange cleared, so the text watcher
 * skips that change. It then moves the cursor to the end and searches for the text. Recognition
 * errors are ignored.
 */
package com.cynovia.gamecenter;

import com.cynovia.voice.RecognizeListener;

class VoiceSearchListener implements RecognizeListener {
	final SearchActivity activity;

	VoiceSearchListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String text) {
		activity.handleTextChange = false;
		activity.searchInput.setText(text);

		activity.searchInput.setSelection(activity.searchInput.getText()
				.length());
		activity.search(text);
	}

	@Override
	public void onError(int errorId, int errorType) {
	}
}
