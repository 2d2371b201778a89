/*
 * Passes a click to the DownloadState captured at construction, which acts on taskId through the
 * shared DownloadManagerHelper. The state is final, so a changed state needs a new listener.
 */
package com.cynovia.view;

import android.view.View;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.state.DownloadState;

class DownloadClickListener implements View.OnClickListener {
    final DownloadItem item;
    final DownloadState state;
    final long taskId;

    DownloadClickListener(DownloadItem item, DownloadState state, long taskId) {
        this.item = item;
        this.state = state;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View v) {
        state.performAction(DownloadManagerHelper.getInstance(), taskId);
    }

}
