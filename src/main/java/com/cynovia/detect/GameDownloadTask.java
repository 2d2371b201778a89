package com.cynovia.detect;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.exception.NetworkException;
import com.cynovia.net.GameApi;
import com.cynovia.model.GameInfo;
import com.cynovia.util.UiThread;

/**
 * Fetches the game detail with an empty second argument, puts the channel into the version name,
 * and starts the download. On a network error the error is only printed and nothing is downloaded.
 */
class GameDownloadTask implements Runnable {

    final GameDownloadLauncher owner;

    GameDownloadTask(GameDownloadLauncher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.server = new GameApi();
        try {
            final GameInfo gameInfo = owner.server.getGameDetail(owner.gameCode, "").getGameInfo();
            gameInfo.setVersionName(owner.channel);

            // startDownload shows dialogs and toasts and notifies observers: main thread.
            UiThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    DownloadManagerHelper.getInstance().startDownload(owner.context, gameInfo);
                }
            });
        } catch (NetworkException e) {
            e.printStackTrace();
        }
    }

}
