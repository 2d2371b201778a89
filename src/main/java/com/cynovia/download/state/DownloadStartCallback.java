/*
 * Controller phase for a game with no download yet: it shows a waiting or start label and starts
 * the download when clicked. Downloading, finished and installed notices move the controller to
 * the downloading, install or open phase. Pause and uninstall notices are ignored.
 */
package com.cynovia.download.state;

import android.content.Context;

import com.cynovia.download.DownloadInfo;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;
import com.cynovia.util.StorageUtil;
import com.umeng.analytics.MobclickAgent;

public class DownloadStartCallback extends DownloadCallback {

    private StateController controller;

    public DownloadStartCallback(StateController controller) {
        this.controller = controller;
    }

    @Override
    public void onDownloading(DownloadInfo info) {
        controller.switchState(new DownloadingCallback(controller), info);
    }

    @Override
    public void onPaused(DownloadInfo info) {
    }

    @Override
    public void onDownloaded(DownloadInfo info) {
        // A download can finish before its first change is seen here.
        controller.switchState(new InstallCallback(controller), info);
    }

    @Override
    public void onInstalled(DownloadInfo info) {
        controller.switchState(new OpenCallback(controller), info);
    }

    @Override
    public void onUninstalled(DownloadInfo info) {
    }

    /**
     * A total of 0 means the size is not known yet, so the waiting text is shown. Any other total
     * is formatted by StorageUtil and filled into download_status_start.
     */
    @Override
    public void onProgress(long total, long current) {
        String status = null;
        if (total == 0) {
            status = controller.context.getString(R.string.download_status_wait);
        } else {
            status = String.format(controller.context
                    .getString(R.string.download_status_start), StorageUtil.formatFileSize(total));
        }
        controller.statusText.setText(status);
        controller.progressBar.setMax((int) total);
        controller.progressBar.setProgress((int) current);
    }

	@Override
	public void onClick(DownloadInfo info) {
        // The click starts the bound game's download and does not use the info argument.
        controller.downloader.startDownload(controller.context, controller.gameInfo);

        Context context = AppContextHolder.getContext();
		MobclickAgent.onEvent(context, "DownloadFromDetail");
	}
}
