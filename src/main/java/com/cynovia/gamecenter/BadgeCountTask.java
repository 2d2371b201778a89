package com.cynovia.gamecenter;

import android.os.AsyncTask;

import com.cynovia.provider.MessageDao;

/**
 * Counts the unread messages off the main thread and shows the number on the menu's badge.
 */
class BadgeCountTask extends AsyncTask<Void, Void, Integer> {

	final MainActivity activity;

	BadgeCountTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return new MessageDao(activity).countUnread();
	}

	@Override
	protected void onPostExecute(Integer count) {
		activity.menuFragment.setUnreadCount(count);
	}
}
