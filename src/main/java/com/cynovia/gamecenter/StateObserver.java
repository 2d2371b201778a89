/*
 * Receives notices from LocalGameDao, the download manager and DownloadService. It casts the
 * payload to StateNoticeInfo and passes it to the fragment's onStateChanged.
 */
package com.cynovia.gamecenter;

import com.cynovia.model.StateNoticeInfo;

import java.util.Observable;
import java.util.Observer;

class StateObserver implements Observer {

	final GameListFragment fragment;

	StateObserver(GameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void update(Observable observable, Object data) {
		StateNoticeInfo stateInfo = (StateNoticeInfo) data;
		fragment.onStateChanged(stateInfo);
	}

}
