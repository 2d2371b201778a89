/*
 * Controller phase for an installed game. It shows the open label over the finished background,
 * launches the game's package when clicked, and returns to DownloadStartCallback when the game is
 * uninstalled.
 */
package com.cynovia.download.state;

import com.cynovia.download.DownloadInfo;
import com.cynovia.gamecenter.R;
import com.cynovia.util.PackageUtil;

/**
 * Callback once the game is installed. Only onUninstalled leaves it.
 */
public class OpenCallback extends DownloadCallback {

    private StateController controller;

    public OpenCallback(StateController controller) {
        this.controller = controller;
    }

    @Override
    public void onDownloading(DownloadInfo info) {
    }

    @Override
    public void onPaused(DownloadInfo info) {
    }

    @Override
    public void onDownloaded(DownloadInfo info) {
    }

    @Override
    public void onInstalled(DownloadInfo info) {

    }

    @Override
    public void onUninstalled(DownloadInfo info) {
        controller.switchState(new DownloadStartCallback(controller), info);
    }

    @Override
    public void onProgress(long total, long current) {
        // Progress values are ignored, and the bar keeps whatever it last showed.
        controller.statusText.setText(R.string.download_status_open);
        controller.statusText.setBackgroundResource(R.drawable.image_progress_finished);
    }

	@Override
	public void onClick(DownloadInfo info) {
        // The package comes from the bound gameInfo, so the info argument is not needed.
        PackageUtil.launchApp(controller.gameInfo.getPackageName(), null);
	}
}
