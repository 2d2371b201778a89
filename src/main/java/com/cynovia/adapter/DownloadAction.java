/*
 * Action-bar behaviour for a game in the download state. onAction looks the game's package up in
 * the DownloadManagerHelper singleton. With no record, it sends an analytics event for the source
 * screen code and starts a download. With a record whose status is 8 or 200, it installs the
 * package file from the record's local path. Any other status leaves things unchanged. applyStyle
 * gives the bar the download text, color selector and top arrow icon.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.cynovia.download.DownloadInfo;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.util.PackageUtil;
import com.umeng.analytics.MobclickAgent;

public class DownloadAction extends GameAction {

    @Override
    public void onAction(Context context, GameInfo gameInfo, int fromType, int[] location) {
        DownloadManagerHelper downloadManager = DownloadManagerHelper.getInstance();
        // Returns before any download query when the game or location array is null.
        if (null == gameInfo || null == location) return;

        // Only this branch, taken when the package has no record, reports a source event, and it
        // does so before the download starts.
        if (downloadManager.queryByPackageName(gameInfo.getPackageName()) == null) {
            reportSource(context, fromType);
            downloadManager.startDownload(context, gameInfo);
        } else if (downloadManager.queryByPackageName(gameInfo.getPackageName()).getStatus() == 8
                || downloadManager.queryByPackageName(gameInfo.getPackageName()).getStatus() == 200) {
            // already downloaded: install the package
            DownloadInfo info = downloadManager.queryByPackageName(gameInfo.getPackageName());
            // Installs through the application context from AppContextHolder, not through the
            // context passed in.
            PackageUtil.installApk(AppContextHolder.getContext().getApplicationContext(), info.getLocalPath());
        }
    }

    @Override
    public void applyStyle(TextView actionBar) {
        final ColorStateList textColors =
                AppContextHolder.getContext().getResources().getColorStateList(R.color.text_download_selector);
        actionBar.setTextColor(textColors);
        actionBar.setText(R.string.text_download);
        actionBar.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_arrow_install, 0, 0);
    }

    private void reportSource(Context context, int from) {
        // Codes outside 1 to 6 send no event, and the download still starts.
        if (from == 5) {
            MobclickAgent.onEvent(context, "DownloadFromRecommend");
        } else if (from == 1) {
            MobclickAgent.onEvent(context, "DownloadFromRecommendation");
        } else if (from == 4) {
            MobclickAgent.onEvent(context, "DownloadFromTopic");
        } else if (from == 2) {
            MobclickAgent.onEvent(context, "DownloadFromClassification");
        } else if (from == 6) {
            MobclickAgent.onEvent(context, "DownloadFromSearch");
        } else if (from == 3) {
            MobclickAgent.onEvent(context, "DownloadFromRanking");
        }
    }
}
