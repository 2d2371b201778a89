/*
 * Redraws the game list after a state change; it does nothing while no adapter exists yet.
 */
package com.cynovia.gamecenter;

class NotifyAdapterRunnable implements Runnable {

	final GameListFragment fragment;

	NotifyAdapterRunnable(GameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}

}
