/*
 * Download state for a stopped download: its action and its click resume the download by id. The
 * next state is always a PauseState. It styles the view with the resume text, orange color and
 * resume drawable. Updates show the error format with downloaded and total sizes and clear the
 * background.
 */
package com.cynovia.download.state;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;

public class ResumeState extends DownloadState {

    @Override
    public void performAction(DownloadManagerHelper downloadHelper, long id) {
        downloadHelper.resume(id);
    }

    @Override
    public void onClick(Context context, DownloadManagerHelper downloadHelper, long id,
            GameInfo info) {
        // Unlike PauseState, no analytics event is logged on click.
        performAction(downloadHelper, id);
    }

    @Override
    public DownloadState nextState(int status) {
        return new PauseState();
    }

    @Override
    public void applyStyle(final Context context, final TextView statusView) {
        statusView.setText(R.string.download_status_resume);
        statusView.setTextColor(context.getResources().getColorStateList(R.color.orange));

        Drawable top = context.getResources().getDrawable(R.drawable.image_progress_resume);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size first.
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        statusView.setCompoundDrawables(null, top, null, null);
    }

    @Override
    public void updateProgress(final Context context, final TextView statusView,
            ProgressBar progressBar, long total, long downloaded) {
        String status = String.format(context.getString(R.string.download_status_error), Formatter
                .formatFileSize(context, downloaded), Formatter.formatFileSize(context, total));
        statusView.setText(status);
        statusView.setBackgroundDrawable(null);
    }
}
