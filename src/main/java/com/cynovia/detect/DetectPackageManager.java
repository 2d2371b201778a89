/*
 * Process-wide entry point for package detection: packages are saved to a DetectPackageRepository,
 * then the batch goes to a new DetectPackageChecker that detects on its own thread. After a server
 * reply, DetectTask removes the batch from the store, so detectStoredPackages re-sends only
 * packages still waiting for an answer.
 */
package com.cynovia.detect;

import android.text.TextUtils;

import com.cynovia.model.DetectPackageInfo;
import com.cynovia.provider.DetectPackageRepository;

import java.util.ArrayList;
import java.util.List;

public class DetectPackageManager {

    private static DetectPackageManager instance;

    private DetectPackageRepository store;

    private DetectPackageManager(){
        store = new DetectPackageRepository();
    }

    /**
     * Lazy creation with a double check, so the lock is taken only while instance is still null.
     */
    public static DetectPackageManager getInstance(){
        if (instance == null){
            synchronized (DetectPackageManager.class){
                if (instance == null){
                    instance = new DetectPackageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every entry is stored before detection starts; a null list throws at the loop, and an empty
     * list stores nothing and startDetection then skips it.
     */
    public void addPackages(List<DetectPackageInfo> packageInfos){
        for (DetectPackageInfo packageInfo : packageInfos){
            store.add(packageInfo);
        }

        startDetection(packageInfos);
    }

    public void detectStoredPackages(){
        startDetection(store.getAll());
    }

    /**
     * Null or empty names are ignored. A new entry has detecting and exist false and is detected as
     * a batch of one.
     */
    public void addPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            DetectPackageInfo packageInfo = new DetectPackageInfo();
            packageInfo.setPackageName(packageName);
            packageInfo.setDetecting(false);
            packageInfo.setExist(false);
            store.add(packageInfo);
            // Only the new entry is sent for detection, not the rest of the store.
            List<DetectPackageInfo> packages = new ArrayList<DetectPackageInfo>(1);
            packages.add(packageInfo);
            startDetection(packages);
        }
    }

    /**
     * Null or empty batches start nothing; otherwise each call gets its own checker and thread, so
     * batches run independently of each other.
     */
    private void startDetection(List<DetectPackageInfo> packageInfos){
        if (packageInfos != null && packageInfos.size() > 0){
            DetectPackageChecker checker = new DetectPackageChecker();
            checker.setDetectPackages(packageInfos);
            checker.start();
        }
    }

}
