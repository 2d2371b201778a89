/*
 * Answers network questions from ConnectivityManager. getActiveNetworkInfo filters the active
 * network down to one that is actually connected. isCellularNetwork builds on it to implement
 * NetworkStateChecker.
 */
package com.cynovia.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络的状态：是否联网，是否为移动网络。
 */
public class DownloadDataSource implements NetworkStateChecker {

    /**
     * Fetched once at construction; every query asks it again, so the answers are current.
     */
    private final ConnectivityManager connectivity;

    public DownloadDataSource(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** 当前可用的网络，未联网时为 {@code null}。 */
    public NetworkInfo getActiveNetworkInfo() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // A network that exists but is still connecting or is disconnected is reported as none.
        return info != null && info.isConnected() ? info : null;
    }

    @Override
    public boolean isCellularNetwork() {
        NetworkInfo info = getActiveNetworkInfo();
        // True only for TYPE_MOBILE; Wi-Fi and other types, or no connection at all, give false.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
