package com.cynovia.detect;

import com.cynovia.net.GameApi;

/**
 * start() stores gameCode and channel before starting the thread that reads them. Every call
 * starts a new thread on the same task object.
 */
public class GameDownloadLauncher {

    private Runnable task = new GameDownloadTask(this);
    private Thread worker;
    GameApi server;
    String gameCode;
    String channel;

    public void start(String gameCode, String channel){
        this.gameCode = gameCode;
        this.channel = channel;
        worker = new Thread(task);
        worker.start();
    }

}
