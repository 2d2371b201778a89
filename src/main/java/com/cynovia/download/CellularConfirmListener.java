/*
 * Positive-button handler for the dialog shown when a game needs a newer SDK than the device runs;
 * confirming enqueues the stored game without any connectivity or cellular check.
 */
package com.cynovia.download;

import android.content.Context;
import android.content.DialogInterface;

import com.cynovia.model.GameInfo;

class CellularConfirmListener implements DialogInterface.OnClickListener {

    final DownloadManagerHelper owner;

    final Context context;

    final GameInfo info;

    CellularConfirmListener(DownloadManagerHelper downloadManager, Context context, GameInfo info) {
        this.owner = downloadManager;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // enqueueDownload still picks external or internal storage, or shows the no-space dialog.
        owner.enqueueDownload(context, info);
    }

}
