/*
 * A download state whose action and click restart the download by id. Its next state is always a
 * PauseState, whatever status is passed. It shows the cancel text with the resume drawable above
 * it, and each progress update sets the finished image as the text background.
 */
package com.cynovia.download.state;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;

public class CancelState extends DownloadState {

    @Override
    public void performAction(DownloadManagerHelper downloadHelper, long id) {
        // restart takes an array of ids, so the single id is wrapped in a one-element array.
        downloadHelper.restart(new long[]{id});
    }

    @Override
    public void onClick(final Context context, DownloadManagerHelper downloadHelper, long id,
            GameInfo info) {
        performAction(downloadHelper, id);
    }

    @Override
    public DownloadState nextState(int status) {
        return new PauseState();
    }

    @Override
    public void applyStyle(final Context context, final TextView statusView) {
        statusView.setText(R.string.download_status_cancel);

        Drawable top = context.getResources().getDrawable(R.drawable.image_progress_resume);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size before it is attached above the text.
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        statusView.setCompoundDrawables(null, top, null, null);
    }

    @Override
    public void updateProgress(final Context context, final TextView statusView,
            ProgressBar progressBar, long total, long downloaded) {
        statusView.setText(R.string.download_status_cancel);
        statusView.setBackgroundResource(R.drawable.image_progress_finished);
    }
}
