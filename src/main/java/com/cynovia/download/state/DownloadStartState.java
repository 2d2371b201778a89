/*
 * Download state for a game not yet downloaded: a click starts the download and records an
 * analytics event. performAction and applyStyle do nothing, and nextState keeps the same instance.
 */
package com.cynovia.download.state;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.util.StorageUtil;
import com.umeng.analytics.MobclickAgent;

public class DownloadStartState extends DownloadState {

    @Override
    public void performAction(DownloadManagerHelper downloadHelper, long id) {
    	// nothing
    }

    @Override
    public void onClick(final Context context, DownloadManagerHelper downloadHelper, long id,
            GameInfo info) {
        // start download
        downloadHelper.startDownload(context, info);
        
		MobclickAgent.onEvent(AppContextHolder.getContext(), "DownloadFromDetail");
    }

    @Override
    public DownloadState nextState(int status) {
        return this;
    }

    @Override
    public void applyStyle(Context context, TextView statusView) {
        // nothing
    }

    @Override
    public void updateProgress(final Context context, final TextView statusView,
            ProgressBar progressBar, long total, long downloaded) {
        String status = null;
        // A total of zero shows the waiting text. Otherwise the start text is filled with the
        // total formatted by StorageUtil. The progress bar argument is never touched, and neither
        // is the downloaded count.
        if (total == 0) {
            status = context.getString(R.string.download_status_wait);
        } else {
            status = String.format(context.getString(R.string.download_status_start),
                    StorageUtil.formatFileSize(total));
        }
        statusView.setText(status);
    }
}
