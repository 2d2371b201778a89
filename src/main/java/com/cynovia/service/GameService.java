/*
 * Runs its polling on the main thread. onStartCommand cancels any pending check, then either stops
 * at once or schedules checkForeground. Each check asks RunningTaskUtil for the top packages,
 * credits the watched game through GameMonitor.markSeen and LocalGameDao.addDuration, and
 * reschedules itself. The chain ends when no package is watched. stopSelf then ends the service,
 * and onDestroy removes any pending check.
 */
package com.cynovia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.cynovia.monitor.GameMonitor;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.util.RunningTaskUtil;

import java.util.List;

/**
 * 游戏时长统计。每隔 {@link #CHECK_INTERVAL} 毫秒查看前台包：GameMonitor 正在观察的游戏仍在前台时，
 * 把自上次看到它以来的时间（秒）加到 local_games.duration_time；不在前台时停止观察并结束服务。
 * 没有正在观察的游戏时，启动后立即结束。
 * <p>
 * 启动者：MainActivity、GameMonitor.onLaunch、NetworkReceiver（int extra "action"=1，网络恢复）。
 * 每种启动都只是继续（或开始）计时：网络恢复后的统计重发由 NetworkReceiver 自己调用。
 */
public class GameService extends Service {

    /** 前台检查间隔（毫秒）。 */
    private static final long CHECK_INTERVAL = 5000L;

    /**
     * Bound to the main looper, so checks and their database writes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkForeground();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means repeated starts never leave two check chains running in parallel.
        handler.removeCallbacks(checkTask);
        if (GameMonitor.getInstance().getWatchedPackage() == null) {
            // stopSelf(startId) stops the service only if no newer start request has arrived since
            // this one.
            stopSelf(startId);
        } else {
            handler.postDelayed(checkTask, CHECK_INTERVAL);
        }
        // 观察状态只在内存中，进程被杀后不必重启服务
        return START_NOT_STICKY;
    }

    private void checkForeground() {
        GameMonitor monitor = GameMonitor.getInstance();
        String packageName = monitor.getWatchedPackage();
        if (packageName == null) {
            stopSelf();
            return;
        }

        List<String> topPackages = RunningTaskUtil.getRunningTopPackages();
        if (topPackages.contains(packageName)) {
            // markSeen returns -1 if another game became watched in the meantime, and the positive
            // check below then skips the write.
            long elapsed = monitor.markSeen(packageName, SystemClock.uptimeMillis());
            // Integer division drops sub-second remainders. For example, 5400 ms adds 5 seconds,
            // and the 400 ms is lost because markSeen has already moved lastSeenTime to now.
            if (elapsed > 0) {
                // duration_time is in seconds (TimeUtil.formatDuration on the start tab)
                new LocalGameDao().addDuration(packageName, elapsed / 1000);
            }
            handler.postDelayed(checkTask, CHECK_INTERVAL);
        } else {
            // stopWatching leaves the monitor unchanged if a different game became watched after
            // getWatchedPackage was read.
            monitor.stopWatching(packageName);
            // 期间又启动了别的游戏时继续观察它
            if (monitor.getWatchedPackage() == null) {
                stopSelf();
            } else {
                handler.postDelayed(checkTask, CHECK_INTERVAL);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending check so no callback runs after the service is destroyed.
        handler.removeCallbacks(checkTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
