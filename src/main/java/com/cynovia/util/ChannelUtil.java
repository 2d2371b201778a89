package com.cynovia.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cynovia.gamecenter.AppContextHolder;

public class ChannelUtil {
    /**
     * Reads the UMENG_CHANNEL meta-data value. Returns "test" when the key or the whole meta-data
     * is absent or the package lookup fails.
     */
    public static String getUmengChannel() {
        String channel = "test";

        try {
            ApplicationInfo appInfo = AppContextHolder.getContext().getPackageManager()
                    .getApplicationInfo(AppContextHolder.getContext().getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData != null ? appInfo.metaData.getString("UMENG_CHANNEL") : null;
            if (channel == null) {
                channel = "test";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            channel = "test";
        }

        return channel;
    }
}
