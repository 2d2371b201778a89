/*
 * Holds one Handler on the main looper and a lazily created background thread for delayed tasks,
 * and converts dp to pixels with the system display density.
 */
package com.cynovia.util;

import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 主线程 Handler、后台延时任务与 dp 换算。
 */
public class UiThread {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Handler workerHandler;

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 1.75
        // gives 17.5 + 0.5, so 18 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** 延时在后台线程上运行（任务会访问网络）。 */
    public static synchronized void postDelayedInBackground(Runnable runnable, long delayMillis) {
        // Synchronized, so concurrent first calls create only one worker thread; all delayed tasks
        // then run one after another on it.
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread("ui-worker");
            thread.start();
            workerHandler = new Handler(thread.getLooper());
        }
        workerHandler.postDelayed(runnable, delayMillis);
    }
}
