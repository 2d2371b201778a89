/*
 * Download state for a finished download: performAction finds the download row by id and installs
 * its file, and a click does the same. It keeps itself as the next state. It styles the view with
 * the install text, green text color and install drawable, and updates show the install text on
 * the finished background.
 */
package com.cynovia.download.state;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadRequest;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.util.PackageUtil;
import com.umeng.analytics.MobclickAgent;

public class InstallState extends DownloadState {

    @Override
    public void performAction(DownloadManagerHelper downloadHelper, long id) {
        // The query is limited to the given id and to rows visible in the downloads UI. A null or
        // empty cursor means nothing is installed and no analytics event is sent.
        Cursor cursor = null;
        try {
            DownloadRequest request = new DownloadRequest();
    		request.setFilterById(id);
    		request.setOnlyIncludeVisibleInDownloadsUi(true);

            cursor = downloadHelper.query(request);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
            		MobclickAgent.onEvent(AppContextHolder.getContext(), "InstallFromGameStart");
                    // getColumnIndexOrThrow throws if the local_filename column is missing, and
                    // the finally block still closes the cursor on that path.
                    final String localPath = cursor.getString(cursor
                            .getColumnIndexOrThrow("local_filename"));
                    PackageUtil.installApk(AppContextHolder.getContext()
                            .getApplicationContext(), localPath);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onClick(final Context context, DownloadManagerHelper downloadHelper, long id,
            GameInfo info) {
        performAction(downloadHelper, id);
    }

    @Override
    public DownloadState nextState(int status) {
        return this;
    }

    @Override
    public void applyStyle(final Context context, final TextView statusView) {
        statusView.setText(R.string.download_status_install);
        statusView.setTextColor(context.getResources().getColorStateList(R.color.green));

        Drawable top = context.getResources().getDrawable(R.drawable.image_status_install);
        // Compound drawables need explicit bounds, so the drawable takes its intrinsic size before
        // it is attached above the text.
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        statusView.setCompoundDrawables(null, top, null, null);
    }

    @Override
    public void updateProgress(final Context context, final TextView statusView,
            ProgressBar progressBar, long total, long downloaded) {
        statusView.setText(R.string.download_status_install);
        statusView.setBackgroundResource(R.drawable.image_progress_finished);
    }
}
