/*
 * Positive-button handler for the dialog shown when neither storage has room; it opens the system
 * application settings screen so the user can free space.
 */
package com.cynovia.download;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenSettingsListener implements DialogInterface.OnClickListener {

    final DownloadManagerHelper owner;

    final Context context;

    OpenSettingsListener(DownloadManagerHelper downloadManager, Context context) {
        this.owner = downloadManager;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        // The stored context starts the settings activity.
        context.startActivity(intent);
    }
}
