/*
 * Returns this app's versionCode from the package manager, using the context from
 * AppContextHolder, or 0 when the package lookup throws.
 */
package com.cynovia.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cynovia.gamecenter.AppContextHolder;

public class AppVersion {

    /** 本应用的 versionCode；取不到时返回 0。 */
    public static int getVersionCode() {
        Context context = AppContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
