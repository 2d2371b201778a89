package com.cynovia.detect;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cynovia.model.DetectPackageInfo;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.data.AppNameResolver;
import com.cynovia.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects installed game packages in the background and records the ones with a known game id.
 * The rest go to DetectPackageManager for server detection.
 */
public class ScanTask extends AsyncTask<Void, Void, List<LocalGamePackageInfo>> {

    private ScanCallback callback;
    private LocalGameDao localGameDao;
    private List<DetectPackageInfo> pending;


    public ScanTask(ScanCallback callback){
        this.callback = callback;
        localGameDao = new LocalGameDao();
        pending = new ArrayList<DetectPackageInfo>();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected List<LocalGamePackageInfo> doInBackground(Void... params) {

        // A null list from PackageUtil makes onPostExecute report failure.
        List<LocalGamePackageInfo> packages =
                PackageUtil.getLocalGamePackages();
        processPackages(packages);
        return packages;
    }

    @Override
    protected void onPostExecute(List<LocalGamePackageInfo> packageInfos) {

        notifyScanResult(packageInfos);
    }

    /**
     * A null list means failure. Any non-null list, even an empty one, counts as success.
     */
    protected void notifyScanResult(List<LocalGamePackageInfo> packageInfos){

        if (callback != null){
            if (packageInfos == null){
                callback.onScanFailed();
            }else{
                callback.onScanDone(true);
            }
        }
    }

    private void processPackages(List<LocalGamePackageInfo> packageInfos){

        if (packageInfos != null && packageInfos.size() > 0){

            for (LocalGamePackageInfo packageInfo : packageInfos){
                processPackage(packageInfo);
            }

            // Called once per scan with all unknown packages, on the background thread. An empty
            // pending list stores nothing and starts no detection.
            DetectPackageManager.getInstance().addPackages(pending);
        }
    }

    /**
     * A non-empty game id from top_games.txt marks the package as known. The id is stored with it,
     * and the game is updated, or inserted with foundByScan. Otherwise it is queued in pending.
     */
    private void processPackage(LocalGamePackageInfo packageInfo){

        String gameId;
        if (!TextUtils.isEmpty((gameId = AppNameResolver.getInstance().getGameId(
                packageInfo.getPackageName())))){
            if (localGameDao.hasLocalGame(packageInfo.getPackageName())){
                packageInfo.setGameId(gameId);
                localGameDao.updateLocalGame(packageInfo);
            }else{
                packageInfo.setGameId(gameId);
                localGameDao.insertLocalGame(packageInfo, true);
            }
        }else{
            // unknown locally: queue for server-side detection
            DetectPackageInfo detectPackage = DetectPackageInfo.fromLocalGamePackage(
                    packageInfo);
            pending.add(detectPackage);
        }
    }

}
