/*
 * Runs when the delete dialog is confirmed: marks the task deleted for the item's package through
 * DownloadManagerHelper, then logs a DeleteDownload analytics event.
 */
package com.cynovia.view;

import android.content.DialogInterface;

import com.cynovia.download.DownloadManagerHelper;
import com.umeng.analytics.MobclickAgent;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteConfirmAction action;

    DeleteConfirmListener(DeleteConfirmAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // markDeleted takes an array of ids, so the single task id is wrapped in one.
        DownloadManagerHelper.getInstance().markDeleted(action.item.gameInfo.getPackageName(),
                new long[]{action.taskId});
        MobclickAgent.onEvent(action.item.getContext(), "DeleteDownload");
    }

}
