/*
 * Deletes stored local games whose package no longer yields an app icon, on the scanner's worker
 * thread; if the store returns a null list, nothing is pruned.
 */
package com.cynovia.detect;

import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.util.PackageUtil;

import java.util.List;

class LocalPackageSyncTask implements Runnable {

    final LocalPackageScanner scanner;

    LocalPackageSyncTask(LocalPackageScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        List<LocalGamePackageInfo> packageInfos = scanner.localGameDao.getAllLocalGames();
        if (packageInfos != null){
            for (LocalGamePackageInfo packageInfo : packageInfos){
                // A null icon from PackageUtil is the only test used to delete an entry.
                if (PackageUtil.getAppIcon(packageInfo.getPackageName()) == null){
                    scanner.localGameDao.deleteLocalGame(packageInfo.getPackageName());
                }
            }
        }
    }

}
