package com.cynovia.detect;

import com.cynovia.provider.LocalGameDao;

/**
 * Each start() launches a new thread that removes stored games whose icon lookup fails.
 */
public class LocalPackageScanner {

    LocalGameDao store;

    public LocalPackageScanner(){
        store = new LocalGameDao();
    }

    public void start(){
        new Thread(new LocalPackageSyncTask(this)).start();
    }

}
