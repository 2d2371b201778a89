/*
 * Converts seconds to milliseconds, reads the wall clock and the elapsed clock, and renders a
 * duration in seconds as localized text using string resources for the units.
 */
package com.cynovia.util;

import android.content.Context;
import android.os.SystemClock;

import com.cynovia.gamecenter.R;
import com.cynovia.gamecenter.AppContextHolder;

public class TimeUtil {

    public static long toMillis(long seconds) {
        return 1000 * seconds;
    }
    
    /**
     * Milliseconds since boot, including deep sleep; changes to the wall clock do not affect it.
     */
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
    
    /**
     * 获得当前时间的秒数表示
     */
    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }
    
    /**
     * 根据秒树生成时间片字符串
     */
    public static String formatDuration(long seconds) {
        Context context = AppContextHolder.getContext();
        String result = "";
        int minutes = (int) seconds / 60;
        if (minutes == 0) {
            result += String.valueOf(seconds) + context.getString(R.string.second);
        } else if (minutes < 60) {
            result += String.valueOf(minutes) + context.getString(R.string.minute);
            result += String.valueOf(seconds % 60) + context.getString(R.string.second);
        } else {
            int hours = minutes / 60;
            minutes = minutes % 60;
            result += String.valueOf(hours) + context.getString(R.string.hour);
            result += String.valueOf(minutes) + context.getString(R.string.minute);
        }
        
        return result;

    }
}
