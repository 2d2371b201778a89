package com.cynovia.download.state;

import com.cynovia.download.DownloadInfo;

/**
 * One instance per displayed state. The controller swaps instances through switchState and routes
 * status groups and notices to these methods.
 */
public abstract class DownloadCallback {

    public abstract void onQueued(DownloadInfo info);

    public abstract void onRunning(DownloadInfo info);

    public abstract void onWaiting(DownloadInfo info);

    public abstract void onPaused(DownloadInfo info);

    public abstract void onFailed(DownloadInfo info);

    public abstract void onProgress(long total, long current);

    public abstract void onClick(DownloadInfo info);
}
