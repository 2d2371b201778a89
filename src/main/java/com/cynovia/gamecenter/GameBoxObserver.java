/*
 * Calls the game box activity's updateCount() whenever the watched content changes, with callbacks
 * delivered through the given Handler.
 */
package com.cynovia.gamecenter;

import android.database.ContentObserver;
import android.os.Handler;

class GameBoxObserver extends ContentObserver {

    final GameBoxActivity activity;

    GameBoxObserver(GameBoxActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        activity.updateCount();
    }
}
