/*
 * Runs on the looper that UpdateNotifier supplies and turns message 2 into a notifyUpdates call;
 * other messages do nothing extra.
 */
package com.cynovia.detect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UpdateHandler extends Handler {

    final UpdateNotifier owner;

    UpdateHandler(UpdateNotifier owner, Looper looper){
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2){
            owner.notifyUpdates();
        }
        super.handleMessage(msg);
    }
}
