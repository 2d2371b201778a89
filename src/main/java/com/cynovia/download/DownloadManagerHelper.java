package com.cynovia.download;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.cynovia.analysis.DeviceInfoProvider;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.model.StateNoticeInfo;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.receiver.ObservableNotifier;
import com.cynovia.util.NetworkUtil;
import com.cynovia.util.StorageUtil;
import com.cynovia.util.UrlHelper;

import java.io.File;
import java.util.Observer;

/**
 * Singleton front end over the download provider. It turns GameInfo into download requests and
 * reports enqueue and delete events to the shared observers.
 */
public class DownloadManagerHelper {

    private static volatile DownloadManagerHelper instance = null;

    /**
     * This is static, so observers added through addObserver are shared by every caller and stay
     * registered until removeObserver.
     */
    private static ObservableNotifier observable = new ObservableNotifier();

    private ContentResolver mResolver;

    private String packageName;

    /**
     * Queries, updates and lookups go to this uri; setExternalUri switches it.
     */
    private Uri baseUri = Downloads.CONTENT_URI;
    /**
     * columns to request from the download provider.
     */
    public static final String[] projection = new String[] { "_id",
            "_data AS local_filename",
            "mediaprovider_uri", "destination",
            "title", "description",
            "uri", "status",
            "app_icon_url", "app_package_name",
            "hint",
            "mimetype AS media_type",
            "total_bytes AS total_size",
            "lastmod AS last_modified_timestamp",
            "current_bytes AS bytes_so_far",
            "speed", "has_guide",
            "game_id",
            /* computed columns: they are not returned by the database, their values are filled in by DownloadCursor */
            "'placeholder' AS local_uri", "'placeholder' AS reason", };

    private DownloadManagerHelper(Context context) {
        mResolver = context.getContentResolver();
        packageName = context.getPackageName();
    }

    /**
     * The instance is created lazily on the first call with the context from AppContextHolder.
     * Later calls return the same instance.
     */
    public static DownloadManagerHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadManagerHelper.class) {
                if (instance == null) {
                    instance = new DownloadManagerHelper(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Switches between the internal and the external content uri.
     */
    public void setExternalUri(boolean value) {
        if (value) {
            baseUri = Downloads.EXTERNAL_CONTENT_URI;

        } else {
            baseUri = Downloads.CONTENT_URI;
        }
    }

    /**
     * Enqueue a new download.
     *
     * @param request the parameters specifying this download
     * @return the ID of the inserted download
     */
    public long enqueue(DownloadRequest2 request) {
        ContentValues values = request.toContentValues(packageName);
        // save download request
        Uri downloadUri = mResolver.insert(Downloads.CONTENT_URI, values);
        // The provider returns the new row's uri, and its last path segment is the id. A null uri
        // or a non-numeric segment throws here, and enqueueDownload turns that into a failure
        // toast.
        return Long.parseLong(downloadUri.getLastPathSegment());
    }

    /**
     * Marks the specified download as deleted.
     *
     * @param ids the IDs of the downloads to be marked deleted
     * @return the number of downloads actually updated
     */
    public int markDeleted(String packageName, long... ids) {
        // A null or empty id list is rejected before observers are notified or any row is touched.
        if (ids == null || ids.length == 0) {
            throw new IllegalArgumentException("input param 'ids' can't be null");
        }
        ContentValues values = new ContentValues();
        values.put("deleted", 1);

        // Observers hear state 1 before the update runs, whether or not any row changes. remove
        // passes a null package name.
        StateNoticeInfo info = new StateNoticeInfo();
        info.setPackageName(packageName);
        info.setState(1);
        observable.notifyChanged(info);

        // A single id updates its row uri directly. Several ids use an OR selection built from
        // bound arguments.
        if (ids.length == 1) {
            return mResolver.update(ContentUris.withAppendedId(baseUri, ids[0]), values, null, null);
        } else {
            return mResolver.update(baseUri, values, buildIdSelection(ids), buildIdArgs(ids));
        }

    }

    /**
     * Remove the given downloads.
     *
     * @param ids the IDs of the downloads to be removed
     * @return the number of downloads actually removed
     */
    public int remove(long... ids) {
        return markDeleted(null, ids);
    }

    /**
     * Query the download manager about downloads that have been requested.
     *
     * @param query parameters specifying filters for this query
     * @return a Cursor over the result set of downloads, or null
     */
    public Cursor query(DownloadRequest query) {
        // The wrapper translates status and fills in the reason and local_uri columns. A null
        // cursor from the request is passed on as null.
        Cursor underlyingCursor = query.execute(mResolver, projection, baseUri);
        if (underlyingCursor == null) {
            return null;
        }
        return new DownloadCursor(underlyingCursor, baseUri);
    }

    // 根据包名查询id
    public long getIdByPackageName(String packageName) {

        Cursor c = null;
        try {
            // Returns 0 when the cursor is null or nothing matches. If several rows share the
            // package, only the first id is used.
            c = mResolver.query(baseUri, new String[] { "_id" }, "app_package_name=?",
                    new String[] { packageName }, null);
            if (c == null) {
                return 0;
            }
            if (!c.moveToFirst()) {
                return 0;
            }
            return c.getLong(c.getColumnIndexOrThrow("_id"));

        } finally {
            if (c != null) {
                c.close();
            }
        }

    }

    public DownloadInfo queryByPackageName(String packageName) {
        DownloadInfo info = null;

        if (packageName == null || packageName.equals("")) {
            return info;
        }

        // This cursor is not wrapped in DownloadCursor, so the status in the result is the
        // provider's raw value, not the public one.
        Cursor c = mResolver.query(baseUri, projection, "app_package_name=?", new String[] { packageName }, null);
        try {
            if ((c != null) && c.moveToFirst()) {
                info = toDownloadInfo(c);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return info;
    }

    /**
     * Reads columns by the aliased names in projection (local_filename, media_type, bytes_so_far,
     * total_size), so the cursor must be queried with that projection.
     */
    private DownloadInfo toDownloadInfo(Cursor cursor) {
        DownloadInfo info = new DownloadInfo();
        info.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        info.setStatus((cursor.getInt(cursor.getColumnIndexOrThrow("status"))));
        info.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        info.setLocalFilename(cursor.getString(cursor.getColumnIndexOrThrow("local_filename")));
        info.setMediaType(cursor.getString(cursor.getColumnIndexOrThrow("media_type")));
        info.setBytesSoFar((cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"))));
        info.setTotalSize((cursor.getLong(cursor.getColumnIndexOrThrow("total_size"))));
        return info;
    }

    /**
     * Restart the given downloads, which must be successful, failed or pending.
     *
     * @param ids the IDs of the downloads
     */
    public void restart(long... ids) {
        // query wraps the cursor, so status here is already the public value, and only 8, 16 and 1
        // are allowed. Every row is checked before anything is written, so one bad id leaves all
        // the downloads unchanged.
        Cursor cursor = query(new DownloadRequest().byIds(ids));
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED
                        && status != DownloadManager.STATUS_PENDING) {
                    throw new IllegalArgumentException("Cannot restart incomplete download: "
                            + cursor.getLong(cursor.getColumnIndex("_id")) + ", status is "
                            + status);
                }
            }
        } finally {
            cursor.close();
        }

        // The reset sets progress to 0, total size to -1, clears the file name and sets raw status
        // 190, which reads back as public 1.
        ContentValues values = new ContentValues();
        values.put("current_bytes", 0);
        values.put("total_bytes", -1);
        values.putNull("_data");
        values.put("status", 190);
        mResolver.update(baseUri, values, buildIdSelection(ids), buildIdArgs(ids));
    }

    /**
     * Pauses the given downloads. {@link #resume} continues them.
     * @return the number of downloads actually paused
     */
    public int pause(long... ids) {
        if (ids == null || ids.length == 0) {
            throw new IllegalArgumentException("input param 'ids' can't be null");
        }
        ContentValues values = new ContentValues();
        // Raw status 193 reads back as public 4 through DownloadCursor. resume writes 192, which
        // reads back as public 2.
        values.put("control", 1);
        values.put("status", 193);
        if (ids.length == 1) {
            return mResolver.update(ContentUris.withAppendedId(baseUri, ids[0]), values, null, null);
        } else {
            return mResolver.update(baseUri, values, buildIdSelection(ids), buildIdArgs(ids));
        }
    }

    /**
     * Resumes the given downloads.
     *
     * @param ids the IDs of the downloads
     * @return the number of downloads actually resumed
     */
    public int resume(long... ids) {
        if (ids == null || ids.length == 0) {
            throw new IllegalArgumentException("input param 'ids' can't be null");
        }
        ContentValues values = new ContentValues();
        values.put("control", 0);
        values.put("status", 192);
        if (ids.length == 1) {
            return mResolver.update(ContentUris.withAppendedId(baseUri, ids[0]), values, null, null);
        } else {
            return mResolver.update(baseUri, values, buildIdSelection(ids), buildIdArgs(ids));
        }
    }

    /**
     * For example, ids {3, 7} give "(_id = ? OR _id = ? )" with arguments {"3", "7"}.
     */
    static String buildIdSelection(long[] ids) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                sb.append("OR ");
            }
            sb.append("_id");
            sb.append(" = ? ");
        }
        sb.append(")");
        return sb.toString();
    }

    static String[] buildIdArgs(long[] ids) {
        String[] result = new String[ids.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = Long.toString(ids[i]);
        }
        return result;
    }

    public static void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public static void removeObserver(Observer observer) {
        observable.deleteObserver(observer);
    }

    /**
     * Returns silently when info is null or its package url, name or icon url is empty.
     * buildRequest parses the package url as the download uri.
     */
    public void startDownload(Context context, GameInfo info) {
        if ((info == null) || TextUtils.isEmpty(info.getPackageUrl()) || TextUtils.isEmpty(info.getIconUrl())
                || TextUtils.isEmpty(info.getName())) {
            return;
        }

        // getSdkVersion() is compared against the device SDK level. Above it, the user must
        // confirm, and confirming enqueues without the network checks below.
        if (!isSdkVersionSupported(info.getSdkVersion())) {

            showConfirmDialog(context, info);
        } else {
            NetworkStateChecker checker = new DownloadDataSource(AppContextHolder.getContext());
            // When offline, only a toast is shown and nothing is queued.
            if (!NetworkUtil.isNetworkConnected(context)) {
                Toast.makeText(context, context.getString(R.string.download_waiting_connection), Toast.LENGTH_LONG)
                        .show();
            } else if (checker.isCellularNetwork() && !SettingsPrefs.getUseWifi()) {
                // On cellular with the wifi setting off, the user is asked first. With the setting
                // on, buildRequest limits the request's allowed network types instead.
                showDataWarningDialog(context, info);
            } else {
                enqueueDownload(context, info);
            }
        }
    }

    private void showConfirmDialog(final Context context, GameInfo info) {
        new AlertDialog.Builder(context).setMessage(R.string.sdk_disabled_warning)
                .setPositiveButton(R.string.download_download, new CellularConfirmListener(
                        this, context, info)).setTitle(info.getName())
                        .setNegativeButton(R.string.download_cancel, null).show();
    }

    /**
     * An equal level counts as supported.
     */
    private boolean isSdkVersionSupported(int sdkVersion) {
        return sdkVersion <= Build.VERSION.SDK_INT;
    }

    public void downloadFromUri(Context context, Uri uri) {
        // A bare uri becomes a GameInfo with game id "0". That skips the extra headers in
        // buildRequest and enables the start toast. There is no connectivity check on this path.
        GameInfo info = new GameInfo();
        info.setPackageUrl(uri.toString());
        info.setGameId("0");
        NetworkStateChecker checker = new DownloadDataSource(AppContextHolder.getContext());
        if (checker.isCellularNetwork() && !SettingsPrefs.getUseWifi()) {
            showDataWarningDialog(context, info);
        } else {
            enqueueDownload(context, info);
        }
    }

    private void showDataWarningDialog(final Context context, GameInfo info) {
        new AlertDialog.Builder(context).setMessage(R.string.download_messsage_non_wifi)
                .setPositiveButton(R.string.download_of_use_data, new DataWarningListener(
                        this, context, info))
                        .setNegativeButton(R.string.download_cancel, null).show();
    }

    void enqueueDownload(final Context context, GameInfo info) {
        try {
            DownloadRequest2 request = null;
            // External storage is tried first, then internal. If neither has room, the settings
            // dialog is shown and nothing is queued.
            if (isSpaceAvailable(info)) {
                request = buildRequest(info, SettingsPrefs.getDownloadDir());

            } else if (isInternalSpaceEnough(info)) {
                request = buildRequest(info, SettingsPrefs.getInternalDownloadDir());

            } else {
                showSettingsDialog(context);
                return;
            }
            enqueue(request);
            showStartedToast(info);
            // The tip is shown once, and the flag is set only after a successful enqueue.
            if (!SettingsPrefs.isShowedTipOfDownload()) {
                Toast.makeText(context, context.getString(R.string.download_tip), Toast.LENGTH_LONG).show();
                SettingsPrefs.setShowedTipOfDownload(true);
            }
            // Observers hear state 0 only after enqueue has succeeded.
            StateNoticeInfo stateInfo = new StateNoticeInfo();
            stateInfo.setState(0);
            stateInfo.setPackageName(info.getPackageName());
            observable.notifyChanged(stateInfo);
        } catch (Exception e) {
            // Any failure ends here with a toast and no observer notice, for example a non-numeric
            // game id in buildRequest or a null insert uri.
            Toast.makeText(AppContextHolder.getContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void showSettingsDialog(final Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.download_no_space)
                .setPositiveButton(R.string.download_settings, new OpenSettingsListener(
                        this, context))
                        .setNegativeButton(R.string.download_cancel, null).show();
    }

    private boolean isSpaceAvailable(GameInfo info) {
        long availableSize = StorageUtil.getAvailableExternalSize();
        // A zero or negative free size counts as no external storage. The game must be strictly
        // smaller than the free space.
        return ((availableSize > 0) && (info.getSize() < availableSize));
    }

    private boolean isInternalSpaceEnough(GameInfo info) {
        long availableSize = StorageUtil.getAvailableInternalSize();
        // A size equal to the free space is not enough.
        return (availableSize > info.getSize());
    }

    private void showStartedToast(GameInfo info) {
        // The toast appears only for game id "0", which downloadFromUri always sets.
        if ("0".equals(info.getGameId())) {
            String str = String.format(AppContextHolder.getContext().getString(
                    R.string.download_start), info.getPackageUrl());

            Toast.makeText(AppContextHolder.getContext(), str, Toast.LENGTH_SHORT).show();

        }
    }

    private DownloadRequest2 buildRequest(GameInfo info, File directory) {
        Uri downloadUri = Uri.parse(info.getPackageUrl());

        DownloadRequest2 request = new DownloadRequest2(downloadUri);
        request.setDestinationUri(Uri.withAppendedPath(Uri.fromFile(directory), ""));
        request.setTitle(info.getName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setPackageName(info.getPackageName());
        request.setDescription(info.getIconUrl());
        // Long.valueOf throws on a null or non-numeric game id, and enqueueDownload catches
        // it.
        request.setGameId(Long.valueOf(info.getGameId()));
        request.setHasGuide(info.hasGuide());
        // The extra headers are added only when the game id is not "0", so bare uri downloads
        // go without them.
        if (!"0".equals(info.getGameId())) {
            request.addRequestHeader("User-Agent", UrlHelper.getProductName());
            DeviceInfoProvider.getInstance().fillHeaders(request);
            request.addRequestHeader("game-id", info.getGameId());
        }
        // With the wifi setting on, the request is limited to the allowed network type 2.
        if (SettingsPrefs.getUseWifi()) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        return request;
    }

}
