/*
 * Download state for a running download: its action pauses the download by id, and a click also
 * logs an analytics event. The next state is always a ResumeState. It styles the view with the
 * pause text, blue color and pause drawable, and shows downloaded and total sizes on each update.
 */
package com.cynovia.download.state;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.umeng.analytics.MobclickAgent;

public class PauseState extends DownloadState {

    @Override
    public void performAction(DownloadManagerHelper downloadHelper, long id) {
        downloadHelper.pause(id);
    }

    @Override
    public void onClick(final Context context, DownloadManagerHelper downloadHelper, long id,
            GameInfo info) {
        performAction(downloadHelper, id);
        
		// The event is sent only for clicks, not when performAction is called on its own.
		MobclickAgent.onEvent(AppContextHolder.getContext(), "PauseDownloadInDetail");
    }

    @Override
    public DownloadState nextState(int status) {
        return new ResumeState();
    }

    @Override
    public void applyStyle(final Context context, final TextView statusView) {
        statusView.setText(R.string.download_status_pause);
        statusView.setTextColor(context.getResources().getColorStateList(R.color.blue));

        Drawable top = context.getResources().getDrawable(R.drawable.image_progress_pause);
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        statusView.setCompoundDrawables(null, top, null, null);
    }

    @Override
    public void updateProgress(final Context context, final TextView statusView,
            ProgressBar progressBar, long total, long downloaded) {
        // The progress format gets the downloaded size first and then the total, each formatted by
        // Formatter.formatFileSize. The background is then cleared, which removes any finished
        // image.
        String status = String.format(context.getString(R.string.download_status_progress),
                Formatter.formatFileSize(context, downloaded), Formatter.formatFileSize(context,
                        total));
        statusView.setText(status);
        statusView.setBackgroundDrawable(null);
    }
}
