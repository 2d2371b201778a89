/*
 * Observer that casts each notified value to StateNoticeInfo and forwards it to the activity; a
 * value of any other type throws ClassCastException.
 */
package com.cynovia.gamecenter;

import com.cynovia.model.StateNoticeInfo;

import java.util.Observable;
import java.util.Observer;

class SearchStateObserver implements Observer {
	final SearchActivity activity;

	SearchStateObserver(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		StateNoticeInfo stateInfo = (StateNoticeInfo) data;
		activity.applyStateNotice(stateInfo);
	}
}
