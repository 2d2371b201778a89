package com.cynovia.detect;

import com.cynovia.net.GameApi;
import com.cynovia.provider.LocalGameDao;

/**
 * Each start() runs the same task object on a new thread. The task fills in server and localGameDao
 * itself.
 */
public class BackgroundSyncRunner {

    private Runnable task = new BackgroundSyncTask(this);
    private Thread worker;
    GameApi server;
    LocalGameDao localGameDao;

    public void start(){
        worker = new Thread(task);
        worker.start();
    }


}
