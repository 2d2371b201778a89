/*
 * Starts a background ScanTask only while SettingsPrefs reports that no scan has finished, and
 * routes the results through a ScanCallbackAdapter. The task and the listener are static, so
 * isRunning and the listener are shared by every instance.
 */
package com.cynovia.detect;

import android.os.AsyncTask;

import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.util.AsyncTaskHelper;

public class ScanController {

    private static ScanTask scanTask;
    private ScanCallback callback;
    static ScanListener listener;

    public ScanController(){

        callback = new ScanCallbackAdapter(this);
    }

    public void start(){

        if (!SettingsPrefs.isScanDone()){
            scanTask = new ScanTask(callback);
            AsyncTaskHelper.executeTask(scanTask, new Void[0]);
        }
    }

    public static boolean isRunning(){
        // False before any start, and false again once the task reaches FINISHED.
        return scanTask != null &&
                scanTask.getStatus() != AsyncTask.Status.FINISHED;
    }

    public static void setListener(ScanListener listener) {
        ScanController.listener = listener;
    }
}
