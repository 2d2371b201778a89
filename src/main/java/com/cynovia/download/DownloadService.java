/*
 * Downloads APKs described by rows of the download table, one thread per row, and writes progress,
 * speed and final status back to each row. Every start command runs scan, which starts a Transfer
 * for runnable rows and purges rows flagged deleted. The transfers map is touched only in the
 * synchronized scan and finished methods, and holds one live Transfer per id. A Transfer streams
 * into its file and checks about every 500 ms whether its row was paused or deleted. It always
 * ends by calling finished, which purges a deleted row.
 */
package com.cynovia.download;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.cynovia.gamecenter.R;
import com.cynovia.model.StateNoticeInfo;
import com.cynovia.receiver.ObservableNotifier;
import com.cynovia.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 下载服务：按下载表里的行把 APK 下载到目标目录，写回进度与状态，
 * 处理暂停（control=1）、继续、重试（状态 190）与删除（deleted=1），并显示通知栏进度。
 * 一个下载结束时以状态 2 通知观察者。
 */
public class DownloadService extends Service {

    /**
     * Static, so observers added through the static methods hear about completions from any
     * instance; they receive a StateNoticeInfo with state 2 and the package name.
     */
    private static final ObservableNotifier observable = new ObservableNotifier();

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * Minimum milliseconds between progress writes, pause/delete checks and notification updates
     * inside the read loop.
     */
    private static final long UPDATE_INTERVAL = 500;

    /**
     * Live transfers by row id; while a row's thread runs, scan will not start a second one for
     * it.
     */
    private final Map<Long, Transfer> transfers = new HashMap<Long, Transfer>();

    public static void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public static void removeObserver(Observer observer) {
        observable.deleteObserver(observer);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start rescans the whole table, so any change to a row takes effect at the next
        // start command.
        scan();
        return START_NOT_STICKY;
    }

    /** 为每个待下载的行启动传输，删除标记为删除的行及其文件。 */
    private synchronized void scan() {
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(DownloadProvider.CONTENT_URI,
                new String[] {"_id", "status", "control", "deleted", "_data"}, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                int status = cursor.getInt(1);
                Transfer transfer = transfers.get(id);
                // A deleted row with a running transfer is only flagged; the thread stops at its
                // next check and finished deletes the file, so the file is not removed while it is
                // still being written.
                if (cursor.getInt(3) == 1) {
                    if (transfer != null) {
                        transfer.deleted = true;
                    } else {
                        purge(id, cursor.getString(4));
                    }
                } else if (transfer == null && cursor.getInt(2) == 0 && (status == 190 || status == 192)) {
                    // Starts a thread only when none is live for this id, control is 0 and status
                    // is 190 or 192; a paused row (control 1) waits until control is 0 again.
                    transfer = new Transfer(id);
                    transfers.put(id, transfer);
                    new Thread(transfer, "download-" + id).start();
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void purge(long id, String path) {
        if (path != null) {
            new File(path).delete();
        }
        getContentResolver().delete(ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id), null, null);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel((int) id);
    }

    /**
     * Reached from every Transfer when its thread ends, whether it succeeded or not, so the id can
     * be started again at the next scan.
     */
    private synchronized void finished(Transfer transfer) {
        transfers.remove(transfer.id);
        if (transfer.deleted) {
            purge(transfer.id, transfer.path);
        }
    }

    /** total 为 -1 时长度未知（进度条转动）；为 0 时是失败通知：可以划掉，进度条不转动。 */
    private void notifyProgress(long id, String title, String text, long current, long total,
            Intent contentIntent) {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.app_download_notification);
        views.setTextViewText(R.id.title, title != null ? title : getString(R.string.download_unknown_title));
        views.setTextViewText(R.id.description, text);
        // Integer percent; e.g. 3,000,000 of 12,000,000 bytes gives 25, and a total of -1 or 0
        // shows 0.
        int percent = total > 0 ? (int) (current * 100 / total) : 0;
        views.setTextViewText(R.id.progress_text, getString(R.string.download_percent, percent));
        // The bar is indeterminate only when total is negative, meaning the server sent no length.
        views.setProgressBar(R.id.progress_bar, 100, percent, total < 0);
        // A running download is ongoing. A failure (total 0) and a completion (which has an
        // install intent) can be swiped away, and a completion also clears itself when tapped.
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContent(views)
                .setOngoing(contentIntent == null && total != 0)
                .setAutoCancel(contentIntent != null);
        // The row id doubles as the request code, which keeps the pending intents of different
        // downloads apart.
        if (contentIntent != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, (int) id, contentIntent,
                    PendingIntent.FLAG_IMMUTABLE));
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify((int) id, builder.build());
    }

    /** 一个下载任务：续传已有的部分，定时写回进度，并检查暂停与删除。 */
    private class Transfer implements Runnable {

        final long id;
        /**
         * Set by the scan thread and by stopped, read on the download thread, hence volatile.
         */
        volatile boolean deleted;
        /**
         * Set once download picks the target file, so finished can delete that file for a deleted
         * row.
         */
        String path;

        Transfer(long id) {
            this.id = id;
        }

        @Override
        public void run() {
            Uri row = ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id);
            ContentResolver resolver = getContentResolver();
            Cursor cursor = resolver.query(row, new String[] {"uri", "hint", "_data", "current_bytes",
                    "headers", "title", "app_package_name", "allowed_network_types"}, null, null, null);
            try {
                if (cursor == null || !cursor.moveToFirst()) {
                    return;
                }
                ContentValues values = new ContentValues();
                // A Wi-Fi-only row on a cellular network is not downloaded. Its status becomes
                // 196, which scan does not start.
                if (cursor.getInt(7) == DownloadManager.Request.NETWORK_WIFI && new DownloadDataSource(DownloadService.this).isCellularNetwork()) {
                    values.put("status", 196);
                    resolver.update(row, values, null, null);
                    return;
                }
                download(row, cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getLong(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // Runs after the early returns too, so the id never stays behind in the transfers
                // map.
                finished(this);
            }
        }

        private void download(Uri row, String uri, String hint, String data, long current,
                String headers, String title, String packageName) {
            ContentResolver resolver = getContentResolver();
            ContentValues values = new ContentValues();
            // An existing _data path is reused so a resumed download continues the same file;
            // otherwise the file is named by fileName inside the hint directory.
            File file = data != null ? new File(data)
                    : new File(Uri.parse(hint).getPath(), fileName(uri, packageName));
            path = file.getPath();
            HttpURLConnection conn = null;
            long have = 0;
            try {
                file.getParentFile().mkdirs();
                // Resumes only when the file holds exactly the recorded byte count; e.g. current
                // 5,000 and a 5,000-byte file send "Range: bytes=5000-", while a 4,096-byte file
                // restarts from zero.
                have = current > 0 && file.length() == current ? current : 0;
                conn = (HttpURLConnection) new URL(uri).openConnection();
                // Splits the "Name: value" lines written by DownloadRequest2; a line without the
                // separator after its first character, such as an empty headers string, is
                // skipped.
                for (String header : headers.split("\n")) {
                    int colon = header.indexOf(": ");
                    if (colon > 0) {
                        conn.setRequestProperty(header.substring(0, colon), header.substring(colon + 2));
                    }
                }
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                // Any other response code is stored as the row status itself, and a failure
                // notification is shown.
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    values.put("status", code);
                    resolver.update(row, values, null, null);
                    notifyProgress(id, title, getString(R.string.notification_download_failed), 0, 0, null);
                    return;
                }
                // A 200 means the server ignored the Range and sent the whole body, so the count
                // restarts and the file is opened without append below.
                if (code == HttpURLConnection.HTTP_OK) {
                    have = 0;
                }
                long length = conn.getContentLength();
                // Bytes already on disk plus the body; e.g. 5,000 kept plus a 7,000-byte 206 body
                // gives 12,000, while an unknown length gives -1.
                long total = length >= 0 ? have + length : -1;
                values.put("_data", path);
                values.put("mimetype", APK_TYPE);
                values.put("total_bytes", total);
                values.put("current_bytes", have);
                values.put("status", 192);
                values.put("lastmod", System.currentTimeMillis());
                resolver.update(row, values, null, null);

                InputStream in = conn.getInputStream();
                FileOutputStream out = new FileOutputStream(file, have > 0);
                byte[] buffer = new byte[8192];
                long lastTime = System.currentTimeMillis();
                long lastBytes = have;
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        have += n;
                        long now = System.currentTimeMillis();
                        if (now - lastTime >= UPDATE_INTERVAL) {
                            // Pause and delete take effect only at these timed checks and once
                            // more after the stream ends.
                            if (stopped(row, have)) {
                                return;
                            }
                            values.clear();
                            values.put("current_bytes", have);
                            // Bytes per second over the last interval; e.g. 400,000 bytes in 500
                            // ms gives 800,000.
                            values.put("speed", (have - lastBytes) * 1000 / (now - lastTime));
                            values.put("lastmod", now);
                            resolver.update(row, values, null, null);
                            notifyProgress(id, title, getString(R.string.download_status_progress,
                                    StorageUtil.formatFileSize(have), StorageUtil.formatFileSize(total)), have, total, null);
                            lastTime = now;
                            lastBytes = have;
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // Checked again after the stream ends, so a pause or delete during the last
                // interval is not recorded as a completion.
                if (stopped(row, have)) {
                    return;
                }
                // A stream that ends short of a known length counts as a failure; the partial file
                // and its byte count remain, so the row can resume later.
                if (total >= 0 && have < total) {
                    throw new IOException("connection closed at " + have + " of " + total + " bytes");
                }
                // total_bytes is set to the bytes actually received, which also fills it in for
                // rows whose length was unknown.
                values.clear();
                values.put("current_bytes", have);
                values.put("total_bytes", have);
                values.put("status", 200);
                values.put("lastmod", System.currentTimeMillis());
                resolver.update(row, values, null, null);
                Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), APK_TYPE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notifyProgress(id, title, getString(R.string.notification_download_complete), have, have, install);
                StateNoticeInfo notice = new StateNoticeInfo();
                notice.setState(2);
                notice.setPackageName(packageName);
                observable.notifyChanged(notice);
            } catch (IOException e) {
                e.printStackTrace();
                values.clear();
                values.put("status", 195);
                values.put("current_bytes", have);
                resolver.update(row, values, null, null);
                notifyProgress(id, title, getString(R.string.notification_download_failed), 0, 0, null);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /** 行被暂停、删除或不再存在时停止下载；暂停时写回已写入的字节数（继续时从这里续传）并撤下进度通知。 */
        private boolean stopped(Uri row, long have) {
            if (deleted) {
                return true;
            }
            Cursor cursor = getContentResolver().query(row, new String[] {"control", "deleted"}, null, null, null);
            try {
                if (cursor == null || !cursor.moveToFirst()) {
                    return true;
                }
                // Once a row is seen deleted the flag stays set, and a delete wins over a pause.
                deleted |= cursor.getInt(1) == 1;
                // Pausing saves current_bytes, so on the next start the length check in download
                // matches the file and the download resumes instead of restarting.
                boolean paused = !deleted && cursor.getInt(0) == 1;
                if (paused) {
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel((int) id);
                    ContentValues values = new ContentValues();
                    values.put("current_bytes", have);
                    getContentResolver().update(row, values, null, null);
                }
                return deleted || paused;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Uses the URL's last path segment when it ends in .apk, e.g. ".../files/game.apk" gives
     * "game.apk"; otherwise it uses the package name plus ".apk", or "download.apk" when there is
     * no package.
     */
    private static String fileName(String uri, String packageName) {
        String name = Uri.parse(uri).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = (packageName != null ? packageName : "download") + ".apk";
        }
        return name;
    }
}
