/*
 * Runnable that keeps a Context and, when run, creates an UninstallObserver and calls its
 * startWatcher with that context.
 */
package com.cynovia.util;

import android.content.Context;

/**
 * 在后台线程上启动卸载监视进程（见 {@link UninstallObserver#start(Context)}）。
 */
class UninstallRunnable implements Runnable {

    private final Context context;

    UninstallRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        new UninstallObserver().startWatcher(context);
    }
}
