/*
 * Starts a native watcher process from the uninstallobserver library and hands it a feedback URL
 * carrying Base64-encoded device JSON and, on API 17 and later, the user serial number. The
 * process id it returns is stored in SettingsPrefs, and startWatcher checks /proc for that pid
 * first so that no second watcher starts while the stored one is alive. start runs
 * UninstallRunnable on a new thread.
 */
package com.cynovia.util;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.cynovia.analysis.DeviceInfoProvider;
import com.cynovia.net.ApiConfig;
import com.cynovia.prefs.SettingsPrefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class UninstallObserver {
    
    static {
       // The library loads when the class initializes; if it is missing, UnsatisfiedLinkError is
       // thrown before any native call.
       System.loadLibrary("uninstallobserver");
    }

    UninstallObserver() {
    }

    public static void start(Context context) {
        new Thread(new UninstallRunnable(context)).start();
    }

    final void startWatcher(Context context) {
        if (isObserverRunning())
            return;
        
        int pid;
        // Process.myUserHandle and getSerialNumberForUser exist from API 17, so earlier releases
        // pass null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            pid = uninstallobserverinit(buildObserverUrl(), DeviceInfo.getSerialNumber(context));
        else
            pid = uninstallobserverinit(buildObserverUrl(), null);
        
        SettingsPrefs.setObserverProcessId(pid);
    }

    private String buildObserverUrl() {
        String urlPrefix = ApiConfig.getFeedbackUrl();
        String json = DeviceInfoProvider.getInstance().toJsonString();
        // URL_SAFE with no padding and no line breaks lets the JSON be sent as one query parameter
        // value without escaping.
        String param = new String(Base64.encode(json.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));

        return urlPrefix + "?id=" + param;
    }

    /**
     * Treats the stored pid as alive only if /proc/<pid>/status exists and its first line (the
     * Name field) contains sanqiuninstall, so a pid reused by another process is not mistaken for
     * the watcher; read errors count as not running.
     */
    private boolean isObserverRunning() {
        int pid = SettingsPrefs.getObserverProcessId();
        if (pid > 0) {
            File file = new File("/proc/" + pid + "/status");
            if (file.exists()) {
                try {
                    FileReader fr = new FileReader(file);
                    BufferedReader br = new BufferedReader(fr);
                    String firstLine = br.readLine();
                    if (firstLine.contains("sanqiuninstall")) {
                        br.close();
                        fr.close();
                        return true;
                    } else {
                        br.close();
                        fr.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    
    // Implemented in native
    private native int uninstallobserverinit(String uploadUrl, String serialNumber);
}
