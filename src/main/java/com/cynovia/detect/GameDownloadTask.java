package com.cynovia.detect;

import android.content.Context;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.exception.NetworkException;
import com.cynovia.net.GameApi;
import com.cynovia.model.GameInfo;
import com.cynovia.util.UiThread;

/**
 * Fetches the game detail with an empty second argument, sets packageUrl as its download URL,
 * and starts the download. On a network error the error is only printed and nothing is downloaded.
 */
class GameDownloadTask implements Runnable {

    final GameDownloadLauncher owner;
    private final String gameId;
    private final String packageUrl;
    private final Context context;

    GameDownloadTask(GameDownloadLauncher owner) {
        this.owner = owner;
        this.gameId = owner.gameId;
        this.packageUrl = owner.packageUrl;
        this.context = owner.context;
    }

    @Override
    public void run() {
        owner.server = new GameApi();
        try {
            final GameInfo gameInfo = owner.server.getGameDetail(gameId, "").getGameInfo();
            gameInfo.setPackageUrl(packageUrl);

            // startDownload shows dialogs and toasts and notifies observers: main thread.
            UiThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    DownloadManagerHelper.getInstance().startDownload(context, gameInfo);
                }
            });
        } catch (NetworkException e) {
            e.printStackTrace();
        }
    }

}
