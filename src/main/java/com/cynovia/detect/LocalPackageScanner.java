/*
 * start runs a LocalPackageSyncTask on a new thread, which uses this scanner's LocalGameDao to
 * prune stored games.
 */
package com.cynovia.detect;

import com.cynovia.provider.LocalGameDao;

public class LocalPackageScanner {

    LocalGameDao localGameDao;

    public LocalPackageScanner(){
        localGameDao = new LocalGameDao();
    }

    public void start(){
        new Thread(new LocalPackageSyncTask(this)).start();
    }

}
