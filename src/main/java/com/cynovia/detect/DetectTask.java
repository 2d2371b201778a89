/*
 * Runs one detection batch for a DetectPackageChecker on its worker thread. It sends the batch to
 * the server and, when a reply list comes back, removes every batch entry from the detection store
 * and writes each returned package to the local game store. A null reply or a NetworkException
 * leaves both stores unchanged.
 */
package com.cynovia.detect;

import com.cynovia.model.DetectPackageInfo;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.util.PackageUtil;

import com.cynovia.exception.NetworkException;

import java.util.List;

class DetectTask implements Runnable {

    final DetectPackageChecker owner;

    DetectTask(DetectPackageChecker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.hasPackages(owner.getDetectPackages())){
            try {

                List<LocalGamePackageInfo> packageInfos = owner.server.detectPackages(
                        owner.detectPackages);
                // A null reply counts as no answer, so the batch stays in the store for a later
                // detectStoredPackages run.
                if (packageInfos != null){

                    // The whole batch is removed, including packages that the reply does not list.
                    for (DetectPackageInfo detectPackage : owner.detectPackages){
                        owner.detectStore.remove(detectPackage.getPackageName());
                    }

                    for (LocalGamePackageInfo gamePackage : packageInfos){
                        // Known games are updated. New ones are inserted with the exist flag of
                        // their matching batch entry.
                        if (owner.localGameDao.hasLocalGame(gamePackage.getPackageName())){
                            owner.localGameDao.updateLocalGame(
                                    PackageUtil.getLocalGamePackageWithTag(
                                            gamePackage.getPackageName(), gamePackage.getGameId()));
                        }else{
                            owner.localGameDao.insertLocalGame(PackageUtil.getLocalGamePackageWithTag(
                                            gamePackage.getPackageName(), gamePackage.getGameId()),
                                    owner.isDetected(gamePackage));
                        }
                    }
                }

            } catch (NetworkException e) {
                e.printStackTrace();
            }
        }
    }

}
