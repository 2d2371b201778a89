/*
 * Controller phase once the file is downloaded. It shows the install label over the finished
 * background and, when clicked, looks up the download row to install its file. Only an install
 * notice moves it on, to OpenCallback. All other status changes are ignored.
 */
package com.cynovia.download.state;

import android.content.Context;
import android.database.Cursor;

import com.cynovia.download.DownloadInfo;
import com.cynovia.download.DownloadRequest;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;
import com.cynovia.util.PackageUtil;
import com.umeng.analytics.MobclickAgent;

public class InstallCallback extends DownloadCallback {

    private StateController controller;

    public InstallCallback(StateController controller) {
        this.controller = controller;
    }

    @Override
    public void onDownloading(DownloadInfo info) {
    }

    @Override
    public void onPaused(DownloadInfo info) {
    }

    @Override
    public void onDownloaded(DownloadInfo info) {
    }

    @Override
    public void onInstalled(DownloadInfo info) {
        controller.switchState(new OpenCallback(controller), info);
    }

    @Override
    public void onUninstalled(DownloadInfo info) {
    }

    @Override
    public void onProgress(long total, long current) {
        controller.statusText.setText(R.string.download_status_install);
        controller.statusText.setBackgroundResource(R.drawable.image_progress_finished);
        controller.progressBar.setMax((int) total);
        controller.progressBar.setProgress((int) current);
    }

	@Override
	public void onClick(DownloadInfo info) {
        // A null info does nothing. Otherwise the row is queried by id, limited to rows visible in
        // the downloads UI. A null or empty cursor installs nothing and logs no event.
        if (info != null) {
            Cursor cursor = null;
            try {
                DownloadRequest request = new DownloadRequest();
        		request.setFilterById(info.getId());
        		request.setOnlyIncludeVisibleInDownloadsUi(true);

                cursor = controller.downloader.query(request);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                    	Context context = AppContextHolder.getContext();
                		MobclickAgent.onEvent(context, "InstallFromGameStart");
                        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor
                        // has no local_filename column.
                        final String localPath = cursor.getString(cursor
                                .getColumnIndexOrThrow("local_filename"));
                        PackageUtil.installApk(AppContextHolder.getContext()
                                .getApplicationContext(), localPath);
                    }
                }
            } finally {
                // The finally block closes any cursor that was obtained, even if reading it or
                // installing throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
	}
}
