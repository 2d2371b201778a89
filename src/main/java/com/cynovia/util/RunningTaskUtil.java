/*
 * Returns the package name of the top activity in the most recent running task, as a list of at
 * most one element.
 */
package com.cynovia.util;

import android.app.ActivityManager;
import android.content.Context;

import com.cynovia.gamecenter.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class RunningTaskUtil {
    public static List<String> getRunningTopPackages() {
        List<String> runningPackages = new ArrayList<String>();
        ActivityManager activityManager;
        activityManager = (ActivityManager) AppContextHolder.getContext().getSystemService(
                Context.ACTIVITY_SERVICE);

        // A maxNum of 1 limits the result to the newest task, so the loop adds at most one name.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        for (int i = 0; i < runningTaskInfos.size(); i++) {
            runningPackages.add(runningTaskInfos.get(i).topActivity.getPackageName());
        }

        return runningPackages;
    }
}
