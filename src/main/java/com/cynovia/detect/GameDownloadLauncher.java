package com.cynovia.detect;

import android.content.Context;

import com.cynovia.net.GameApi;

/**
 * start() stores the context, gameCode and channel, then starts a thread on a new task that keeps
 * them, so a second call cannot change the first call's download.
 */
public class GameDownloadLauncher {

    private Runnable task = new GameDownloadTask(this);
    private Thread worker;
    GameApi server;
    String gameCode;
    String channel;
    Context context;

    /** context: the caller's screen, which the download's dialogs need. */
    public void start(Context context, String gameCode, String channel){
        this.context = context;
        this.gameCode = gameCode;
        this.channel = channel;
        task = new GameDownloadTask(this);
        worker = new Thread(task);
        worker.start();
    }

}
