package com.cynovia.detect;

import com.cynovia.model.DetectPackageInfo;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.util.PackageUtil;

import com.cynovia.exception.NetworkException;

import java.util.List;

/**
 * Sends the batch to the server and records each package it reports back as a local game.
 */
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
                // A null reply leaves the repository unchanged, so the batch stays stored for a
                // later detectStoredPackages call.
                if (packageInfos != null){

                    // Every sent package is removed, including ones the server did not return, so
                    // detectStoredPackages does not send them again.
                    for (DetectPackageInfo package_ : owner.detectPackages){
                        owner.detectStore.remove(package_.getPackageName());
                    }

                    for (LocalGamePackageInfo package_ : packageInfos){
                        // Known games are updated. New ones are inserted with the checked flag of
                        // their matching batch entry.
                        if (owner.store.hasLocalGame(package_.getPackageName())){
                            owner.store.updateLocalGame(
                                    PackageUtil.getLocalGamePackageWithTag(
                                            package_.getPackageName(), package_.getGameId()));
                        }else{
                            owner.store.insertLocalGame(PackageUtil.getLocalGamePackageWithTag(
                                            package_.getPackageName(), package_.getGameId()),
                                    owner.isDetected(package_));
                        }
                    }
                }

            } catch (NetworkException e) {
                e.printStackTrace();
            }
        }
    }

}
