/*
 * Singleton that ties a game launch to play-time tracking. onLaunch records the launch, then sets
 * the watched package and its start time under the instance lock. It then starts GameService and
 * clears other background processes. GameService polls with getWatchedPackage, markSeen and
 * stopWatching, which synchronize on the same instance, so a new launch cannot interleave with a
 * single monitor call.
 */
package com.cynovia.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.cynovia.cleaner.ProcessCleaner;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.service.GameService;

/**
 * 记录游戏启动，并保存 {@link GameService} 统计游戏时长所用的状态：
 * 正在观察的包名，以及上次看到它在前台的时间（{@link SystemClock#uptimeMillis()}，不含深度睡眠，
 * 也不受修改系统时间影响）。
 */
public class GameMonitor {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final GameMonitor instance = new GameMonitor();

    private String watchedPackage;
    private long lastSeenTime;

    private GameMonitor() {
    }

    public static GameMonitor getInstance() {
        return instance;
    }

    /**
     * 游戏启动：启动次数加一、更新最近启动时间，开始观察该游戏并启动 GameService 计时，
     * 再清理其余后台进程（加速）。
     * @param packageName 游戏包名，为 null 时不做任何事
     * @param flag 唯一的调用者（PackageUtil.launchApp）传 true；含义不明，未使用
     */
    public void onLaunch(String packageName, boolean flag) {
        if (packageName == null) {
            return;
        }

        new LocalGameDao().recordLaunch(packageName);

        // Package and time are set together under the lock, so markSeen never pairs a new package
        // with an old timestamp.
        synchronized (this) {
            watchedPackage = packageName;
            lastSeenTime = SystemClock.uptimeMillis();
        }

        Context context = AppContextHolder.getContext();
        // If the service is already running, this only delivers another onStartCommand, which
        // restarts its polling delay.
        context.startService(new Intent(context, GameService.class));

        ProcessCleaner.getInstance().cleanBackground(packageName);
    }

    /** 正在观察的游戏包名，没有时为 null。 */
    public synchronized String getWatchedPackage() {
        return watchedPackage;
    }

    /**
     * 被观察的游戏仍在前台：返回自上次看到它以来的毫秒数，并把上次时间更新为 now。
     * 观察的已不是 packageName（期间启动了别的游戏）时返回 -1。
     */
    public synchronized long markSeen(String packageName, long now) {
        if (watchedPackage == null || !watchedPackage.equals(packageName)) {
            return -1;
        }
        // Example: last seen at 10000, now is 15000, so this returns 5000 ms and the next interval
        // is measured from 15000.
        long elapsed = now - lastSeenTime;
        lastSeenTime = now;
        return elapsed;
    }

    /** 停止观察 packageName（期间已改为观察别的游戏时不变）。 */
    public synchronized void stopWatching(String packageName) {
        if (watchedPackage != null && watchedPackage.equals(packageName)) {
            watchedPackage = null;
        }
    }
}
