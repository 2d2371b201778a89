/*
 * Reports whether the active network is connected.
 */
package com.cynovia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtil {
    
    /**
     * A missing connectivity service or a missing active network logs at debug level and returns
     * false; a network that is present but disconnected returns false without logging.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            Log.w("NetWorkUtil", "couldn't get connectivity manager");
        } else {
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            if (activeInfo != null) {
                return activeInfo.isConnected();
            }
        }
        Log.d("NetWorkUtil", "network is not available");
        return false;
    }
}
