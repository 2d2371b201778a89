/*
 * Collects device identifiers plus screen, OS and status-bar metrics from the application context,
 * caching most values in static fields after the first successful read. Cached strings are fetched
 * again while they are empty, and screen sides while they are zero. getDeviceId builds on getImei
 * and getMacAddress and hashes the chosen identifier twice with MD5.
 */
package com.cynovia.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.cynovia.gamecenter.AppContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceInfo {
    /**
     * Double MD5 of the IMEI or MAC address; computed once and reused while non-empty.
     */
    private static String hashedDeviceId;
    private static int screenShortSide;
    private static int screenLongSide;
    private static String model;
    private static String osVersion;
    private static String simOperator;
    private static String imei;
    private static String macAddress;
    
    /**
     * Fallback status bar height in dp, used when the platform dimension is not found.
     */
    private static int statusBarDefaultDp = 25;
    
    /**
     * Prefers the IMEI; if that is empty it uses the MAC address, and if that is missing too it
     * hashes an empty string, so every such device gets the same id.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(hashedDeviceId)) {
            String imei = getImei();
            String mac = null;
            
            // Fall back to the MAC address when no IMEI is available
            if (TextUtils.isEmpty(imei)) {
                mac = getMacAddress();
            }
            // mac is still null whenever an IMEI exists; in that case the IMEI is hashed and mac
            // is ignored.
            if (mac == null) {
                mac = "";
            }
            if (TextUtils.isEmpty(imei)) {
                imei = mac;
            }
            // Hashed twice: the hex digest of the identifier is itself hashed again.
            hashedDeviceId = Md5Util.md5ForString(Md5Util.md5ForString(imei));
        }

        return hashedDeviceId;
    }
    
    /**
     * Returns min(width, height) of the default display in pixels, so the value does not depend on
     * orientation; e.g. 1920x1080 in landscape gives 1080.
     */
    public static int getScreenShortSide() {
        if (screenShortSide == 0) {
            Context context = AppContextHolder.getContext();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            screenShortSide = display.getWidth(); 
            int height = display.getHeight();
            if (screenShortSide > height) { //Counter orientation change: 横屏
                screenShortSide = height;
            }
        }
        return screenShortSide;
    }

    /**
     * Counterpart of getScreenShortSide that returns max(width, height).
     */
    public static int getScreenLongSide() {
        if (screenLongSide == 0) {
            Context context = AppContextHolder.getContext();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            screenLongSide = display.getHeight(); 
            int width = display.getWidth();
            if (screenLongSide < width) { //Counter orientation change: 横屏
                screenLongSide = width;
            }
        }
        return screenLongSide;
    }
    
    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }
    
    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }
    
    /**
     * SIM operator code (MCC+MNC) from TelephonyManager, queried again while the cached value is
     * empty.
     */
    public static String getSimOperator() {
        if (TextUtils.isEmpty(simOperator)) {
            TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            simOperator = tm.getSimOperator();
        }
        return simOperator;
    }
    
    /**
     * Device id from TelephonyManager, lower-cased; an unavailable id is stored as an empty
     * string, which still counts as empty, so every later call queries again.
     */
    public static String getImei() {
        if (TextUtils.isEmpty(imei)) {
            Context context = AppContextHolder.getContext();
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            } else {
                imei = imei.toLowerCase();
            }
        }
        return imei;
    }
    
    /**
     * MAC address of the current Wi-Fi connection, lower-cased. Missing connection info returns an
     * empty string without caching it.
     */
    public static String getMacAddress() {
        if (TextUtils.isEmpty(macAddress)) {
            WifiManager wifiManager = (WifiManager) AppContextHolder.getContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.getConnectionInfo() == null) {
                return "";
            }
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "";
            } else {
                macAddress = macAddress.toLowerCase();
            }
        }
        return macAddress;
    }
    
    /**
     * Calls Process.myUserHandle and UserManager.getSerialNumberForUser by reflection and returns
     * the serial number as a decimal string; returns null when the user service is missing or a
     * reflective step throws one of the caught exceptions.
     */
    public static String getSerialNumber(Context context) {
        String serialNo = null;
        Object userManager = context.getSystemService(Context.USER_SERVICE);
        if (userManager == null) {
            return serialNo;
        }

        try {
            Method myUserHandleMethod = android.os.Process.class.getMethod("myUserHandle", new Class[0]);
            Object myUserHandle = myUserHandleMethod.invoke(android.os.Process.class);
            // The parameter type is taken from the runtime class of the handle object.
            Method getSerialNumberForUser = userManager.getClass().getMethod("getSerialNumberForUser", myUserHandle.getClass());
            long serialNumber = (Long) getSerialNumberForUser.invoke(userManager, myUserHandle);
            serialNo = String.valueOf(serialNumber);
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            // Leave the serial number null
        }

        return serialNo;
    }

    /**
     * Uses the framework's status_bar_height dimension when it exists (id > 0); otherwise converts
     * the 25dp default to pixels.
     */
    public static int getStatusBarHeight() {
        int statusBarHeight = UiThread.dpToPx(statusBarDefaultDp);

        int resourceID = AppContextHolder.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceID > 0) {
            statusBarHeight = AppContextHolder.getContext().getResources().getDimensionPixelSize(resourceID);
        }

        return statusBarHeight;
    }
    
}
