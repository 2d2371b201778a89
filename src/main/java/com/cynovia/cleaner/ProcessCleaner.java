/*
 * Kills background processes except protected ones, then reports the freed memory in a toast.
 * cleanBackground samples available memory, then walks the running processes. It skips any process
 * with a package that matches a whitelist entry, contains "launcher" or contains the given package
 * name, and passes every package of the remaining processes to ActivityManager to be killed. It
 * then posts a ShowToastTask carrying the gain in MB. The shared state lives in static fields
 * filled by the private constructor, so getInstance must run before any cleaning.
 */
package com.cynovia.cleaner;

import android.app.ActivityManager;
import android.content.Context;

import com.cynovia.gamecenter.R;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.util.UiThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程清理器。使用单例模式。
 *
 * 按照已定义的白名单过滤后，杀死其余的后台进程，并提示释放的内存。
 */
public class ProcessCleaner
{
    private static ProcessCleaner instance;
    private static ActivityManager activityManager;
    /**
     * Substring patterns from the top_games_packagename array. A package is protected when its
     * name contains any one of them.
     */
    private static List<String> processWhitelist;
    
    /**
     * 私有构造函数。是单例模式的单例构造函数，在{@link #getInstance()}中调用。
     * 读取白名单并获取 ActivityManager 对象。
     */
    private ProcessCleaner() {
        // These statics are assigned only in this constructor, which getInstance runs once to
        // create the instance.
        processWhitelist = new ArrayList<String>(10);
        String[] prelist = AppContextHolder.getContext().getResources().getStringArray(R.array.top_games_packagename);
        for(String s : prelist)
        {
            processWhitelist.add(s);
        }
        activityManager = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }
    
    /**
     * 取得单例模式的实例。
     */
    public static ProcessCleaner getInstance()
    {
        if (instance == null)
            {
            synchronized (ProcessCleaner.class) {
                if (instance == null)
                    instance = new ProcessCleaner();
            }
        }
        return instance;
    }
    
    /** 清理除指定的包和白名单以外的后台进程。 */
    public void cleanBackground(String pkgName) {
        // 不清理 com.cynovia.game
        if ("com.cynovia.game".equals(pkgName))
            return;
        
        // 获取可用内存
        long startMem = this.getAvailableMemory();

        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            // 跳过不需要清理的进程
            if (this.isProtected(pkgName, procInfo.pkgList)) {
                continue;
            }
            // 清理指定的进程：按其承载的每个包名
            for (String pkg : procInfo.pkgList) {
                // Each package of an unprotected process goes to killBackgroundProcesses, which
                // requires the KILL_BACKGROUND_PROCESSES permission.
                this.killProcess(pkg);
            }
        }

        // 当前可用内存
        int cleanedMem = this.bytesToMb(this.getAvailableMemory() - startMem);
        // The toast is built inside the posted task, so the view work happens on the thread that
        // UiThread posts to.
        UiThread.post(new ShowToastTask(this, cleanedMem));
    }

    private boolean isProtected(String pkgName, String[] pkgList) {
        // Either test on its own protects the process. The package-name test matches by substring,
        // so a name contained in a longer package name also matches.
        return this.containsProtected(pkgList) || this.containsPackage(pkgName, pkgList);
    }
    
    private boolean containsProtected(String[] pkgList) {
        boolean contains = false;
        
        for(int i=0; i<pkgList.length; ++i) {
            if(this.matchesWhitelist(pkgList[i])) {
                contains = true;
                break;
            }
            
            // Any package whose name contains "launcher" is kept, so home-screen apps named that
            // way survive.
            if(pkgList[i].contains("launcher")) { // 系统桌面
                contains = true;
                break;
            }
        }
        
        return contains;
    }
    
    private boolean matchesWhitelist(String pkg) {
        boolean match = false;
        
        for(int i=0; i<ProcessCleaner.processWhitelist.size(); ++i) {
            // Matching is by substring, so an entry "com.example.game" also protects
            // "com.example.game:remote".
            if(pkg.contains(processWhitelist.get(i))) {
                match = true;
                break;
            }
        }
        
        return match;
    }

    private boolean containsPackage(String pkgName, String[] pkgList) {
        boolean contains = false;
        
        for(int i=0; i<pkgList.length; ++i) {
            if(pkgList[i].contains(pkgName)) {
                contains = true;
                break;
            }
        }
            
        return contains;
    }

    private long getAvailableMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info.availMem;
    }

    private void killProcess(String pkgName) {
        ProcessCleaner.activityManager.killBackgroundProcesses(pkgName);
    }

    private int bytesToMb(long bytes) {
        // Integer division by 1,048,576 truncates toward zero.
        return (int) (bytes / 1048576);
    }
    
}
