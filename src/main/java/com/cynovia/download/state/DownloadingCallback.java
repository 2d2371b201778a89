/*
 * Controller phase while a download runs: each change redraws the label and bar with current and
 * total sizes. A second-group status, reported through onPaused, moves to ErrorCallback and shows
 * a toast. A finished or installed notice moves to the install or open phase. A click pauses the
 * download and logs an analytics event.
 */
package com.cynovia.download.state;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.Toast;

import com.cynovia.download.DownloadInfo;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;
import com.umeng.analytics.MobclickAgent;

public class DownloadingCallback extends DownloadCallback {

    private StateController controller;

    public DownloadingCallback(StateController controller) {
        this.controller = controller;
    }

    @Override
    public void onDownloading(DownloadInfo info) {
        // The phase stays the same. Only progress is redrawn, and it is drawn directly rather than
        // through switchState's posted updater.
        if (info != null) {
            onProgress(info.getTotalBytes(), info.getCurrentBytes());
        }
    }

    @Override
    public void onPaused(DownloadInfo info) {
        controller.switchState(new ErrorCallback(controller), info);
        Toast.makeText(controller.context,
                controller.context.getString(R.string.download_start_error), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onDownloaded(final DownloadInfo info) {
        controller.switchState(new InstallCallback(controller), info);
    }

    @Override
    public void onInstalled(DownloadInfo info) {
        controller.switchState(new OpenCallback(controller), info);
    }

    @Override
    public void onUninstalled(DownloadInfo info) {
    }

    @Override
    public void onProgress(long total, long current) {
        String status = String.format(controller.context
                .getString(R.string.download_status_progress), Formatter.formatFileSize(
                controller.context, current), Formatter.formatFileSize(controller.context, total));
        controller.statusText.setText(status);
        // Clearing the background removes the finished image that an earlier phase, such as
        // OpenCallback, may have left on the same view.
        controller.statusText.setBackgroundDrawable(null);
        controller.progressBar.setMax((int) total);
        controller.progressBar.setProgress((int) current);
    }

	@Override
	public void onClick(DownloadInfo info) {
        // With no info the id stays 0, and pause is still called with it.
        long id = 0;
        if (info != null) {
            id = info.getId();
        }
        controller.downloader.pause(id);
        
        Context context = AppContextHolder.getContext();
		MobclickAgent.onEvent(context, "PauseDownloadInDetail");
	}
}
