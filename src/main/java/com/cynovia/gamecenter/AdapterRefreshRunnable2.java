/*
 * Runnable that redraws a GameListFragment2's list by notifying its adapter, and does nothing
 * while no adapter exists yet.
 */
package com.cynovia.gamecenter;

// 游戏列表刷新任务
class AdapterRefreshRunnable2 implements Runnable {

	final GameListFragment2 fragment;

	AdapterRefreshRunnable2(GameListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.gameAdapter != null) {
			fragment.gameAdapter.notifyDataSetChanged();
		}
	}

}
