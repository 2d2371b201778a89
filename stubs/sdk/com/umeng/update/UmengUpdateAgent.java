/*
 * Stand-in for the umeng update SDK (not served by any registry): every check finds no newer
 * version, so nothing is shown and a listener, if set, is told so.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    /** Minimal listener type for setUpdateListener (callers pass null). */
    public interface Listener {
        void onChecked(boolean newerVersion);
    }

    private static Listener listener;

    public static void update(Context context) {
        Listener current = listener;
        if (current != null) {
            current.onChecked(false);
        }
    }

    public static void setUpdateListener(Listener updateListener) {
        listener = updateListener;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        // nothing to pop up: there is never a newer version
    }
}
