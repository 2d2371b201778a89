/*
 * Runs on the thread that BackgroundSyncRunner.start creates. It puts a fresh GameApi and
 * LocalGameDao into the runner's fields, asks the server which stored game ids have guides, and
 * marks those games in the local store; a NetworkException only prints.
 */
package com.cynovia.detect;

import com.cynovia.exception.NetworkException;
import com.cynovia.net.GameApi;
import com.cynovia.provider.LocalGameDao;

import java.util.List;

class BackgroundSyncTask implements Runnable {

    final BackgroundSyncRunner owner;

    BackgroundSyncTask(BackgroundSyncRunner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.server = new GameApi();
        owner.localGameDao = new LocalGameDao();
        List<Integer> ids = owner.localGameDao.getGameIds();
        try {
            List<Integer> guideIds = owner.server.checkHasGuide(ids);
            owner.localGameDao.markHasGuide(guideIds);
        } catch (NetworkException e) {
            e.printStackTrace();
        }
    }
}
