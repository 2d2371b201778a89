package com.cynovia.detect;

import android.content.Context;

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
    private final String gameCode;
    private final String channel;
    private final Context context;

    GameDownloadTask(GameDownloadLauncher owner) {
        this.owner = owner;
        this.gameCode = owner.gameCode;
        this.channel = owner.channel;
        this.context = owner.context;
    }

    @Override
    public void run() {
        owner.server = new GameApi();
        try {
            final GameInfo gameInfo = owner.server.getGameDetail(gameCode, "").getGameInfo();
            gameInfo.setPackageUrl(channel);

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
