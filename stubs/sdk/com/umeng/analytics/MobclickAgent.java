/* Stand-in for the umeng analytics SDK (not served by any registry): keeps events in memory. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Events only go to a private list and are never sent, unlike the umeng SDK, which uploads them.
 */
public class MobclickAgent {

    private static final List<String> LOG = new ArrayList<String>();

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("event " + eventId + " " + label);
    }

    public static void onEventDuration(Context context, String eventId, String label, long duration) {
        log("duration " + eventId + " " + label + " " + duration);
    }

    public static void onResume(Context context) {
        log("resume " + name(context));
    }

    public static void onPause(Context context) {
        log("pause " + name(context));
    }

    private static void log(String entry) {
        synchronized (LOG) {
            LOG.add(entry);
        }
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
