/*
 * A content observer that forwards every change notification, delivered on the Handler passed in,
 * to the controller's onDownloadChanged, which reloads the game's download row.
 */
package com.cynovia.download.state;

import android.database.ContentObserver;
import android.os.Handler;

class ContentChangeObserver extends ContentObserver {

    final StateController controller;

    ContentChangeObserver(StateController controller, Handler handler) {
        super(handler);
        this.controller = controller;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        controller.onDownloadChanged();
    }
}
