/*
 * Starts an AsyncTask with the given parameters, printing and swallowing any exception that
 * execute throws.
 */
package com.cynovia.util;

import android.os.AsyncTask;

public class AsyncTaskHelper {

    public static <Param, Progress, Result> void executeTask(AsyncTask<Param, Progress, Result> task, Param... params) {
        try {
            task.execute(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
