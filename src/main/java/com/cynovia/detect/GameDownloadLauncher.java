package com.cynovia.detect;

import android.content.Context;

import com.cynovia.net.GameApi;

/**
 * start() stores the context, gameId and packageUrl, then starts a thread on a new task that keeps
 * them, so a second call cannot change the first call's download.
 */
public class GameDownloadLauncher {

    private Runnable task = new GameDownloadTask(this);
    private Thread worker;
    GameApi server;
    String gameId;
    String packageUrl;
    Context context;

    /** context: the caller's screen, which the download's dialogs need. */
    public void start(Context context, String gameId, String packageUrl){
        this.context = context;
        this.gameId = gameId;
        this.packageUrl = packageUrl;
        task = new GameDownloadTask(this);
        worker = new Thread(task);
        worker.start();
    }

}
