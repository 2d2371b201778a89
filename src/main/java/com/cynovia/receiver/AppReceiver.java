/*
 * Keeps the local game table and the download records in step with package install, removal and
 * replacement broadcasts. onReceive takes the package name from the intent data and routes on the
 * action. Every install finishes any matching download, but only fresh installs, not updates, add
 * or refresh a game. A removal deletes a game only when no download record is left for it.
 */
package com.cynovia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cynovia.data.AppNameResolver;
import com.cynovia.detect.DetectPackageManager;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.util.PackageUtil;

public class AppReceiver extends BroadcastReceiver {

	private LocalGameDao localGameDao;

	public AppReceiver() {
		localGameDao = new LocalGameDao();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String pkg = intent.getDataString();

		// Data arrives as "package:com.example.game", and dropping its first 8 characters leaves
		// "com.example.game".
		if (null != pkg) {
			// Strip the "package:" prefix
			String pkgName = pkg.substring(8, pkg.length());
			if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				boolean isUpdate = intent.getBooleanExtra(
						Intent.EXTRA_REPLACING, false);
				// The download is done with whether it installed a new game or an update.
				markDownloadInstalled(context, pkgName);
				if (!isUpdate) {
					handleNewPackage(pkgName);
				}
			} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
				boolean isUpdate = intent.getBooleanExtra(
						Intent.EXTRA_REPLACING, false);
				// A removal that is part of an update is ignored, so the game record survives the
				// reinstall.
				if (!isUpdate) {
					handlePackageRemoved(pkgName);
				}
			} else if (Intent.ACTION_PACKAGE_REPLACED.equals(action) && localGameDao.hasLocalGame(pkgName)) {
				// updateLocalGame writes game_id too: keep the stored one.
				localGameDao.updateLocalGame(PackageUtil.getLocalGamePackageWithTag(pkgName,
						localGameDao.getGameIdByPackage(pkgName)));
			}
		}
	}

	private void markDownloadInstalled(Context context, String packageName) {
		DownloadManagerHelper downloadManager = DownloadManagerHelper.getInstance();
		long id = downloadManager.getIdByPackageName(packageName);
		// A positive id means a download record exists for this package, and that record is then
		// marked deleted.
		if (id > 0) {
			downloadManager.markDeleted(packageName, new long[] { id });
		}
	}

	/**
	 * Known apps are refreshed. Unknown ones are added directly when top_games.txt gives their game
	 * id; otherwise they go to detection.
	 */
	private void handleNewPackage(String packageName) {
		if (localGameDao.hasLocalGame(packageName)) {
			localGameDao.updateLocalGame(PackageUtil.getLocalGamePackageWithTag(packageName,
					localGameDao.getGameIdByPackage(packageName)));
		} else {
			String gameId = AppNameResolver.getInstance().getGameId(packageName);
			if (TextUtils.isEmpty(gameId)) {
				DetectPackageManager.getInstance().addPackage(packageName);
			} else {
				localGameDao.insertLocalGame(PackageUtil.getLocalGamePackageWithTag(packageName, gameId), false);
			}
		}
	}
	
	private void handlePackageRemoved(String packageName){
		if (localGameDao.hasLocalGame(packageName)) {
			DownloadManagerHelper downloadManager = DownloadManagerHelper.getInstance();
			long id = downloadManager.getIdByPackageName(packageName);
			// A game that still has a download record is kept, and only games with no download id
			// are deleted.
			if (id <= 0) {
				localGameDao.deleteLocalGame(packageName);
			}
		}
	}
}
