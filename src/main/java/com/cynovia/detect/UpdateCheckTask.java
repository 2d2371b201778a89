/*
 * Asks the server for updates to every stored local game. A non-empty answer is saved locally, and
 * message 2 is sent so that UpdateHandler shows the notification on the main thread.
 */
package com.cynovia.detect;

import com.cynovia.exception.NetworkException;
import com.cynovia.net.GameApi;
import com.cynovia.model.GameUpdateInfo;
import com.cynovia.model.LocalGamePackageInfo;

import java.util.List;

class UpdateCheckTask implements Runnable {

    final UpdateNotifier owner;

    UpdateCheckTask(UpdateNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.server = new GameApi();
        List<LocalGamePackageInfo> games = owner.localGameDao.getAllLocalGames();
        try {
            List<GameUpdateInfo> updateInfos = owner.server.checkGameUpdates(games);
            if (updateInfos != null && updateInfos.size() > 0){
                owner.localGameDao.updateGameUpdateInfos(updateInfos);
                owner.handler.sendEmptyMessage(2);
            }
        } catch (NetworkException e) {
            e.printStackTrace();
        }finally {
            // Cleared in finally, so a check that ends in any way, including a NetworkException,
            // still lets UpdateNotifier.start launch the next one.
            owner.running = false;
        }
    }
}
