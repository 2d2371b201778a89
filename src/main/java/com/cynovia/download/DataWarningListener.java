/*
 * Positive-button handler for the dialog warning that a download would use mobile data; accepting
 * enqueues the stored game through the owner's enqueueDownload.
 */
package com.cynovia.download;

import android.content.Context;
import android.content.DialogInterface;

import com.cynovia.model.GameInfo;

class DataWarningListener implements DialogInterface.OnClickListener {

    final DownloadManagerHelper owner;

    final Context context;

    final GameInfo info;

    DataWarningListener(DownloadManagerHelper downloadManager, Context context, GameInfo info) {
        this.owner = downloadManager;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context passed here later anchors toasts and the possible no-space dialog.
        owner.enqueueDownload(context, info);
    }
}
