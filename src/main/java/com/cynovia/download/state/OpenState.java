/*
 * Download state for an installed game: a click launches the package named in the given GameInfo.
 * Updates show the open text on the finished background, and the state stays the same.
 * performAction and applyStyle do nothing.
 */
package com.cynovia.download.state;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.util.PackageUtil;

public class OpenState extends DownloadState {

    @Override
    public void performAction(DownloadManagerHelper downloadHelper, long id) {
        // nothing
    }

    @Override
    public void onClick(final Context context, DownloadManagerHelper downloadHelper, long id,
            GameInfo info) {
        // open
        PackageUtil.launchApp(info.getPackageName(), null);
    }

    @Override
    public DownloadState nextState(int status) {
        return this;
    }

    @Override
    public void applyStyle(final Context context, final TextView statusView) {
        // nothing
    }

    @Override
    public void updateProgress(final Context context, final TextView statusView,
            ProgressBar progressBar, long total, long downloaded) {
        // total, downloaded and the progress bar are not used, because the label is fixed.
        statusView.setText(R.string.download_status_open);
        statusView.setBackgroundResource(R.drawable.image_progress_finished);
    }
}
