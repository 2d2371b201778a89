package com.cynovia.detect;

import android.content.Context;

import com.cynovia.net.GameApi;

/**
 * start() stores the context, gameCode and channel before starting the thread that reads them.
 * Every call starts a new thread on the same task object.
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
        worker = new Thread(task);
        worker.start();
    }

}
