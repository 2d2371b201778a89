/*
 * Controller phase for second-group statuses, unmapped statuses, and a pause seen while
 * downloading. It shows the error label with current and total sizes, and a click resumes the
 * download. A downloading status goes back to DownloadingCallback with a toast, and an install
 * notice moves to OpenCallback. Pause, finished and uninstall notices are ignored.
 */
package com.cynovia.download.state;

import android.text.format.Formatter;
import android.widget.Toast;

import com.cynovia.download.DownloadInfo;
import com.cynovia.gamecenter.R;

public class ErrorCallback extends DownloadCallback {

    private StateController controller;

    public ErrorCallback(StateController controller) {
        this.controller = controller;
    }

    @Override
    public void onDownloading(DownloadInfo info) {
        controller.switchState(new DownloadingCallback(controller), info);
        Toast.makeText(controller.context,
                controller.context.getString(R.string.download_resume_error), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onPaused(DownloadInfo info) {
    }

    @Override
    public void onDownloaded(DownloadInfo info) {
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
        // The error format gets the downloaded size first, then the total, each formatted by
        // Formatter.formatFileSize.
        String status = String.format(controller.context
                .getString(R.string.download_status_error), Formatter.formatFileSize(
                controller.context, current), Formatter.formatFileSize(controller.context, total));
        controller.statusText.setText(status);
        controller.statusText.setBackgroundDrawable(null);
        controller.progressBar.setMax((int) total);
        controller.progressBar.setProgress((int) current);
    }

	@Override
	public void onClick(DownloadInfo info) {
        // With no info the id stays 0, and resume is called with 0.
        long id = 0;
        if (info != null) {
            id = info.getId();
        }
        controller.downloader.resume(id);		
	}
}
