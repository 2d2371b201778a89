package com.cynovia.view;

import android.view.View;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.state.DownloadState;

class DownloadClickListener implements View.OnClickListener {
    final DownloadItem item;
    final DownloadState manager;
    final long taskId;

    DownloadClickListener(DownloadItem item, DownloadState manager, long taskId) {
        this.item = item;
        this.manager = manager;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the state captured at construction. Acting on another state needs a new
        // listener.
        manager.performAction(DownloadManagerHelper.getInstance(), taskId);
    }

}
