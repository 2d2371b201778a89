/*
 * Holds one batch of packages to detect, plus the server, detection store and local game store
 * that a DetectTask reads through this object; start runs that task on a new thread. Set the batch
 * before start, because a null or empty batch makes the task do nothing.
 */
package com.cynovia.detect;

import com.cynovia.net.GameApi;
import com.cynovia.model.DetectPackageInfo;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.provider.DetectPackageRepository;
import com.cynovia.provider.LocalGameDao;

import java.util.List;

public class DetectPackageChecker {

    GameApi server;
    DetectPackageRepository detectStore;
    LocalGameDao localGameDao;
    List<DetectPackageInfo> detectPackages;

    public DetectPackageChecker(){
        server = new GameApi();
        detectStore = new DetectPackageRepository();
        localGameDao = new LocalGameDao();
    }

    public void start(){
        new Thread(new DetectTask(this)).start();
    }

    final boolean hasPackages(List<DetectPackageInfo> packageInfos){
        return packageInfos != null && packageInfos.size() > 0;
    }

    public List<DetectPackageInfo> getDetectPackages() {
        return detectPackages;
    }

    public void setDetectPackages(List<DetectPackageInfo> detectPackages) {
        this.detectPackages = detectPackages;
    }

    /**
     * The first batch entry whose name contains the given name decides the result, so entry
     * "com.x.game" also matches package "com.x"; with no match the answer is false.
     */
    boolean isDetected(LocalGamePackageInfo packageInfo){
        for (DetectPackageInfo detectPackage : detectPackages){
            if (detectPackage.getPackageName().contains(packageInfo.getPackageName())){
                return detectPackage.isExist();
            }
        }
        return false;
    }

}
