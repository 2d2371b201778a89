/*
 * Adapter paging callback that starts MoreRunnable on a new thread unless a load-more thread is
 * still running.
 */
package com.cynovia.gamecenter;

import com.cynovia.adapter.AdapterCallback;

class LoadMoreListener implements AdapterCallback {

	final GameListFragment fragment;

	LoadMoreListener(GameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (fragment.moreThread == null) {
			fragment.moreThread = new Thread(fragment.moreRunnable);
			fragment.moreThread.start();
		}
	}

}
