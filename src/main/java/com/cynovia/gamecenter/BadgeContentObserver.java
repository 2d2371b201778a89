package com.cynovia.gamecenter;

import android.database.ContentObserver;
import android.os.Handler;

import com.cynovia.util.AsyncTaskHelper;

/**
 * Any change to the stored messages makes the menu's unread badge recount. onChange runs on the
 * given handler's thread.
 */
class BadgeContentObserver extends ContentObserver {

	final MainActivity activity;

	BadgeContentObserver(MainActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// Kept in the activity's field, so onDestroy cancels the latest count.
		activity.badgeCountTask = new BadgeCountTask(activity);
		AsyncTaskHelper.executeTask(activity.badgeCountTask, new Void[0]);
	}
}
