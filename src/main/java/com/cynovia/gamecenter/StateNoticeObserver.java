/*
 * Observer that casts each notification's data to StateNoticeInfo and passes it to
 * GameListFragment2.onStateNotice. That method ignores nulls and packages that are not listed.
 */
package com.cynovia.gamecenter;

import com.cynovia.model.StateNoticeInfo;

import java.util.Observable;
import java.util.Observer;

// 游戏状态通知接口
class StateNoticeObserver implements Observer {

	final GameListFragment2 fragment;

	StateNoticeObserver(GameListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Data of any other type throws a ClassCastException here.
		StateNoticeInfo stateInfo = (StateNoticeInfo) data;
		fragment.onStateNotice(stateInfo);
	}

}
