/*
 * Shows a cancelable dialog asking to confirm deletion of the item's download task taskId. Only
 * the positive button acts, through DeleteConfirmListener.
 */
package com.cynovia.view;

import android.app.AlertDialog;

import com.cynovia.gamecenter.R;

class DeleteConfirmAction implements DeleteAction {
    final DownloadItem item;
    final long taskId;

    DeleteConfirmAction(DownloadItem item, long taskId) {
        this.item = item;
        this.taskId = taskId;
    }

    @Override
    public void execute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(item.getContext());
        builder.setMessage(R.string.view_download_event_delete_prompt);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.view_download_event_delete_confirm, new DeleteConfirmListener(this));
        // A null listener means the cancel button only dismisses the dialog; nothing is deleted.
        builder.setNegativeButton(R.string.view_download_event_delete_cancel, null);
        builder.create().show();
    }

}
