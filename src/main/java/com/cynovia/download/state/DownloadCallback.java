/*
 * Callbacks that StateController calls on its current phase object: one for each status change it
 * detects, one to draw progress, and one for a user click.
 */
package com.cynovia.download.state;

import com.cynovia.download.DownloadInfo;

public abstract class DownloadCallback {

    public abstract void onDownloading(DownloadInfo info);

    public abstract void onPaused(DownloadInfo info);

    public abstract void onDownloaded(DownloadInfo info);

    public abstract void onInstalled(DownloadInfo info);

    public abstract void onUninstalled(DownloadInfo info);

    public abstract void onProgress(long total, long current);

    public abstract void onClick(DownloadInfo info);
}
