/*
 * Wraps the app-wide PackageManager, fetched lazily and cached, to list installed non-system apps,
 * build LocalGamePackageInfo records from package metadata, read icons, and start launch, install
 * and uninstall activities. Lookup failures are printed and then become null results or skipped
 * entries rather than exceptions. launchApp reports the launch to GameMonitor and, when a label is
 * given, to analytics before it resolves the launcher activity.
 */
package com.cynovia.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.monitor.GameMonitor;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PackageUtil {
    /**
     * Filled lazily by getPackageManager; read it through that accessor.
     */
    private static PackageManager packageManager;

    private static PackageManager getPackageManager() {
        if (packageManager == null) {
            packageManager = AppContextHolder.getContext().getPackageManager();
        }

        return packageManager;
    }

    /**
     * Returns installed packages without those flagged FLAG_SYSTEM, or null when the manager
     * returns no list.
     */
    public static List<PackageInfo> getNonSystemPackages() {
        List<PackageInfo> packages = new ArrayList<PackageInfo>();

        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        if (packs == null) {
            return null;
        } else {
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                // FLAG_SYSTEM is bit 0, so the masked value is 0 or 1 and comparing it with 1
                // tests that bit.
                if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1) {
                    packages.add(p);
                }
            }
        }

        return packages;
    }

    /**
     * Builds a LocalGamePackageInfo for each non-system package except com.cynovia.game, with size
     * set to 0. A package whose icon or label lookup throws is skipped, and null is returned when
     * the package list is null.
     */
    public static List<LocalGamePackageInfo> getLocalGamePackages() {
        List<LocalGamePackageInfo> gamePackageInfos = new ArrayList<LocalGamePackageInfo>();

        List<PackageInfo> packages = getNonSystemPackages();
        if (packages == null) {
            return null;
        } else {
            for (PackageInfo pi : packages) {
                if ("com.cynovia.game".equals(pi.packageName)) {
                    continue;
                }

                try {
                    LocalGamePackageInfo gamePackageInfo = new LocalGamePackageInfo();

                    gamePackageInfo.setIcon(getPackageManager().getApplicationIcon(pi.applicationInfo));
                    gamePackageInfo.setName(getPackageManager().getApplicationLabel(pi.applicationInfo).toString());
                    gamePackageInfo.setVersionName(pi.versionName);
                    gamePackageInfo.setPackageName(pi.packageName);
                    gamePackageInfo.setVersionCode(pi.versionCode);
                    gamePackageInfo.setSize(0L);

                    gamePackageInfos.add(gamePackageInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return gamePackageInfos;
    }

    /**
     * Tracking happens before the lookup, so a launch is recorded even when the package is missing
     * or has no launcher activity; the first launcher activity found is then started.
     */
    public static void launchApp(String packageName, String label) {

        Context context = AppContextHolder.getContext();

        GameMonitor.getInstance().onLaunch(packageName, true);

        if (label != null) {
            MobclickAgent.onEvent(context, label);
        }

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);

            // The query is restricted to the package, so only its own launcher activities match.
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            resolveIntent.setPackage(packageInfo.packageName);

            List<ResolveInfo> resolveinfoList = getPackageManager().queryIntentActivities(resolveIntent, 0);

            if (resolveinfoList == null || resolveinfoList.size() == 0) {
                return;
            }

            // When a package has several launcher activities, the first one the query returns is
            // started.
            ResolveInfo resolveinfo = resolveinfoList.get(0);
            if (resolveinfo != null) {
                String activityPackage = resolveinfo.activityInfo.packageName;
                String className = resolveinfo.activityInfo.name;

                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                ComponentName cm = new ComponentName(activityPackage, className);
                launchIntent.setComponent(cm);
                
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
                // without it startActivity throws.
                if (!(context instanceof Activity)) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(launchIntent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the system uninstall prompt for packageName through an ACTION_DELETE intent on a
     * package: URI; the user must confirm it.
     */
    public static void uninstallPackage(Context context, String packageName) {
        Uri packageURI = Uri.fromParts("package", packageName, null);  
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        
        if (!(context instanceof Activity)) {
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(uninstallIntent); 
    }
    
    /**
     * Asks the system installer to open the APK at filePath through a file URI.
     */
    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        
        context.startActivity(intent);
        
    }
    
    /**
     * Builds a tagged LocalGamePackageInfo for one package, or returns null when it is not found
     * or a lookup throws. GET_UNINSTALLED_PACKAGES also matches apps that were removed but kept
     * their data.
     */
    public static LocalGamePackageInfo getLocalGamePackageWithTag(String packageName, String tag) {
        LocalGamePackageInfo gamePackageInfo = null;
        
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (packageInfo != null) {
                LocalGamePackageInfo info = new LocalGamePackageInfo();
                info.setTag(tag);
                info.setIcon(getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
                info.setName(getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString());
                info.setPackageName(packageInfo.packageName);
                info.setVersionName(packageInfo.versionName);
                info.setVersionCode(packageInfo.versionCode);
                info.setDescription(null);
                gamePackageInfo = info;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gamePackageInfo;
    }

    /**
     * Same as getLocalGamePackageWithTag, but no tag is set.
     */
    public static LocalGamePackageInfo getLocalGamePackage(String packageName) {
        LocalGamePackageInfo gamePackageInfo = null;
        
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (packageInfo != null) {
                LocalGamePackageInfo info = new LocalGamePackageInfo();
                info.setIcon(getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
                info.setName(getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString());
                info.setPackageName(packageInfo.packageName);
                info.setVersionName(packageInfo.versionName);
                info.setVersionCode(packageInfo.versionCode);
                info.setDescription(null);
                gamePackageInfo = info;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gamePackageInfo;
    }
    
    /**
     * Icon of the given package, or null when it is not found or the lookup throws.
     */
    public static Drawable getAppIcon(String packageName) {
        Drawable iconDrawable = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (packageInfo != null) {
                iconDrawable = getPackageManager().getApplicationIcon(packageInfo.applicationInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconDrawable;
    }
}
