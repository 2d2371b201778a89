/*
 * Reads and writes rows of the local game table through the content resolver at
 * GameUriMatcher.LOCAL_GAME_URI, and tells registered observers when a game is added or removed.
 * Inserts and deletes push a StateNoticeInfo through one static ObservableNotifier shared by all
 * instances, so observers registered through the static methods hear changes made by any
 * LocalGameDao. Installs and uninstalls are also reported to AnalysisReporter. Several list
 * queries return null rather than an empty list when the cursor is null or has no rows. Launch
 * counts and play time go through the update_local_game URI, with a whole SQL statement passed as
 * the selection.
 */
package com.cynovia.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cynovia.analysis.AnalysisReporter;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.model.GameUpdateInfo;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.model.StateNoticeInfo;
import com.cynovia.receiver.ObservableNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * 对local_game表的操作类.
 *
 */
public class LocalGameDao {
    /**
     * These are the columns read by queryByLastLaunch and getAllLocalGames. getAllLocalGames looks
     * each one up by name, so their order here does not affect it.
     */
    private static final String[] PROJECTION_ALL = {
        "_id",
        "game_id", 
        "package_name",
        "package_label",
        "package_version", 
        "package_size", 
        "play_count",
        "duration_time", 
        "change_log",
        "package_version_code",
        "update_version_code",
        "update_version", 
        "update_package_url", 
        "update_time",
        "has_guide" };

    private static final String[] PROJECTION_ID = { "_id", };
    private static final String[] PROJECTION_ID_GAME_ID = { "_id",
            "game_id" };

    /**
     * Because this is static, every LocalGameDao and every registered observer share one notifier.
     * Inserts send state 3 through it and deletes send state 4.
     */
    private static ObservableNotifier observable = new ObservableNotifier();

    private Context context;

    public LocalGameDao() {
        // Takes the application context from AppContextHolder, so instances can be created without
        // passing a Context.
        context = AppContextHolder.getContext();
    }

    /**
     * 注册本地游戏管理变化观察者.
     * @param observer
     */
    public static void registerObserver(Observer observer) {
        observable.addObserver(observer);
    }

    /**
     * 反注册本地游戏管理变化观察者.
     * @param observer
     */
    public static void unregisterObserver(Observer observer) {
        observable.deleteObserver(observer);
    }

    /**
     * 按最近启动时间倒排查询.
     * @return
     */
    public Cursor queryByLastLaunch() {
        Uri uri = GameUriMatcher.LOCAL_GAME_URI;

        // Sorts on last_launch_time, which is not in PROJECTION_ALL, newest first. The caller owns
        // the returned cursor, which may be null, and must close it.
        return context.getContentResolver().query(uri, PROJECTION_ALL, null, null,
                "last_launch_time" + " DESC");
    }

    /**
     * 获取所有的本地游戏.
     * @return
     */
    public List<LocalGamePackageInfo> getAllLocalGames() {
        List<LocalGamePackageInfo> localGames = new ArrayList<LocalGamePackageInfo>();

        Uri uri = GameUriMatcher.LOCAL_GAME_URI;
        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(uri, PROJECTION_ALL, null, null, null);

        // Both a null cursor and an empty table give null, so callers must test for null rather
        // than for an empty list.
        if (cursor == null) {
            return null;
        }

        try {
            int count = cursor.getCount();

            if (count > 0) {
                // Walks rows with moveToFirst and isAfterLast, building one LocalGamePackageInfo
                // per row and adding them in cursor order.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    LocalGamePackageInfo localGame = new LocalGamePackageInfo();
                    localGame.setIcon(null);
                    localGame.setVersionCode(cursor.getInt(cursor
                            .getColumnIndex("_id")));
                    localGame.setGameId(cursor.getString(cursor
                            .getColumnIndex("game_id")));

                    localGame.setPackageName(cursor.getString(cursor
                            .getColumnIndex("package_name")));
                    localGame.setName(cursor.getString(cursor
                            .getColumnIndex("package_label")));
                    localGame.setSourceDir(cursor.getString(cursor
                            .getColumnIndex("package_version")));
                    localGame.setVersionName(cursor.getString(cursor
                            .getColumnIndex("package_size")));
                    localGame.setLaunchCount(cursor.getInt(
                            cursor.getColumnIndex("play_count")));

                    localGame.setPlayTime(cursor.getLong(cursor
                            .getColumnIndex("duration_time")));
                    // The version code read from package_version_code is set last. It replaces the
                    // value set from _id above, so the _id value does not reach the result.
                    int versionCode = cursor.getInt(cursor
                            .getColumnIndex("package_version_code"));
                    localGame.setVersionCode(versionCode);

                    localGames.add(localGame);

                    cursor.moveToNext();
                }

                return localGames;
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }

    }

    /**
     * 获取本地游戏对应的game_id.
     * @return
     */
    public List<Integer> getGameIds() {
        List<Integer> gameIds = new ArrayList<Integer>();

        Uri uri = GameUriMatcher.LOCAL_GAME_URI;
        ContentResolver resolver = context.getContentResolver();

        // Only game_id is fetched, so getInt(0) below reads it.
        Cursor cursor = resolver.query(uri, new String[] { "game_id" }, null, null, null);

        if (cursor == null) {
            return null;
        }

        try {
            int count = cursor.getCount();

            if (count <= 0) {
                return null;
            }

            // moveToNext starts before the first row, so the loop visits each row once.
            while (cursor.moveToNext()) {
                gameIds.add(cursor.getInt(0));
            }

            return gameIds;
        } finally {
            cursor.close();
        }
    }

    /**
     * 获取有可用更新的游戏名称.
     * @return
     */
    public List<String> getUpdatablePackageLabels() {
        List<String> labels = new ArrayList<String>();

        Uri uri = GameUriMatcher.LOCAL_GAME_URI;
        ContentResolver resolver = context.getContentResolver();

        // The selection compares two columns of the same row, so only games whose stored version
        // code is below the recorded update version code come back. A row whose
        // update_version_code is NULL fails the SQL comparison and is left out.
        Cursor cursor = resolver.query(uri, new String[] {
            "package_label"
        }, "package_version_code" + "<"
                + "update_version_code", null, null);

        if (cursor == null) {
            return null;
        }

        try {
            int count = cursor.getCount();

            if (count <= 0) {
                return null;
            }

            while (cursor.moveToNext()) {
                labels.add(cursor.getString(0));
            }

        } finally {
            cursor.close();
        }

        // This is reached only when at least one row was read; the empty case already returned
        // null inside the try.
        return labels;
    }

    /**
     * 插入记录到local_game表中.
     * @param localGamePackage
     * @return
     */
    public Uri insertLocalGame(LocalGamePackageInfo localGamePackage, boolean foundByScan) {
        Uri result = null;
        // Returns null without writing for null input, a package named the same as
        // GameUriMatcher.AUTHORITY, or a package already in the table. The hasLocalGame check
        // costs one extra query on each insert.
        if (localGamePackage == null || "com.cynovia.game".equals(localGamePackage.getPackageName())
                || hasLocalGame(localGamePackage.getPackageName())) {
            return result;
        }

        ContentValues values = new ContentValues();
        values.put("game_id", localGamePackage.getGameId());
        values.put("package_name", localGamePackage.getPackageName());
        values.put("package_label", localGamePackage.getName());
        values.put("package_version", localGamePackage.getSourceDir());
        values.put("package_size", localGamePackage.getVersionName());
        values.put("play_count", localGamePackage.getLaunchCount());
        values.put("duration_time", localGamePackage.getPlayTime());
        // A new row starts with last_launch_time 0, so it sorts last in queryByLastLaunch until
        // recordLaunch stores a real time.
        values.put("last_launch_time", 0);
        values.put("package_version_code", localGamePackage.getVersionCode());

        result = context.getContentResolver().insert(GameUriMatcher.LOCAL_GAME_URI, values);

        // Observers get state 3 whether or not the resolver returned a row URI.
        StateNoticeInfo notice = new StateNoticeInfo();
        notice.setState(3);
        notice.setPackageName(localGamePackage.getPackageName());
        observable.notifyChanged(notice);

        // The install is reported after the insert, with flag 1 when foundByScan is true and 0
        // otherwise.
        notifyPackageState(localGamePackage.getPackageName(), foundByScan);

        return result;
    }

    private void notifyPackageState(String packageName, boolean foundByScan) {
        int flag = foundByScan ? 1 : 0;
        AnalysisReporter.getInstance().reportInstall(packageName, flag);
    }

    /**
     * 更新记录到local_game表中.
     * @param localGamePackage
     * @return
     */
    public int updateLocalGame(LocalGamePackageInfo localGamePackage) {
        int result = 0;
        if (localGamePackage == null) {
            return result;
        }

        // Rows are matched by package_name, which is the key and is not itself changed.
        // play_count, duration_time and the update columns are left as they are. Returns the
        // resolver's row count, or 0 for null input.
        ContentValues values = new ContentValues();
        values.put("package_label", localGamePackage.getName());
        values.put("package_version", localGamePackage.getSourceDir());
        values.put("package_version_code", localGamePackage.getVersionCode());
        values.put("package_size", localGamePackage.getVersionName());
        values.put("game_id", localGamePackage.getGameId());

        result = context.getContentResolver().update(GameUriMatcher.LOCAL_GAME_URI, values,
                "package_name" + "=? ",
                new String[] { localGamePackage.getPackageName() });

        return result;

    }
    
    /**
     * 更新记录到local_game表中.
     * @param updateInfo
     * @return
     */
    public int updateGameUpdateInfo(GameUpdateInfo updateInfo) {
        int result = 0;
        if (updateInfo == null) {
            return result;
        }

        // Rows are matched by game_id converted to text with String.valueOf. Returns 0 for null
        // input, or when no local row has that id.
        ContentValues values = new ContentValues();
        values.put("update_time", updateInfo.getUpdateTime());
        values.put("update_version", updateInfo.getVersionName());
        values.put("update_version_code", updateInfo.getVersionCode());
        values.put("update_package_url", updateInfo.getPackageUrl());

        result = context.getContentResolver().update(GameUriMatcher.LOCAL_GAME_URI, values,
                "game_id" + "=?",
                new String[] { String.valueOf(updateInfo.getGameId()) } );

        return result;

    }
    
    /**
     * 更新记录到local_game表中.
     * @param updateInfos
     * @return
     */
    public int updateGameUpdateInfos(List<GameUpdateInfo> updateInfos) {
        
        int updateRecords = 0;
        
        // Sums the count from each item, and a null entry adds 0. A null list throws
        // NullPointerException at the loop.
        for (GameUpdateInfo updateInfo : updateInfos) {
            updateRecords += updateGameUpdateInfo(updateInfo);
        }
        
        return updateRecords;

    }

    public int markHasGuide(List<Integer> gameIds) {
        int result = 0;
        // Null or empty input returns 0 without touching the resolver.
        if (gameIds == null || gameIds.size() <= 0) {
            return result;
        }

        Uri uri = GameUriMatcher.LOCAL_GAME_URI;
        ContentValues values = new ContentValues();
        values.put("has_guide", 1);

        // Sends one update per id and sums the row counts, so a duplicate id is updated again and
        // counted twice.
        for (int i = 0; i < gameIds.size(); i++) {
            result += context.getContentResolver().update(uri, values,
                    "game_id" + "= ?",
                    new String[] { String.valueOf(gameIds.get(i)) });
        }

        return result;
    }

    /**
     * 记录游戏启动.
     * @param packageName
     * @return
     */
    public int recordLaunch(String packageName) {
        // In one statement, play_count grows by 1 and last_launch_time is set from
        // LocalGamePackageInfo.getCurrentTimeMillis(). A name such as a'b appears in the statement
        // as 'a''b'.
        int result = 0;

        // 转义单引号, 防止SQL注入
        String sql = "update local_games set play_count = play_count + 1, "
            + "last_launch_time = " + LocalGamePackageInfo.getCurrentTimeMillis()
            + "  where package_name = '"
            + (packageName != null ? packageName.replace("'", "''") : null) + "'";

        // The statement is built before this check but is sent only for a non-null packageName;
        // otherwise 0 is returned. The content values are null because the whole statement travels
        // as the selection string.
        if (packageName != null) {
            result = context.getContentResolver().update(GameUriMatcher.UPDATE_LOCAL_GAME_URI,
                    null, sql, null);
        }

        return result;
    }

    /**
     * 增加游戏时长.
     * @param packageName
     * @param time
     * @return
     */
    public int addDuration(String packageName, long time) {
        // time is written into the statement as a number, so a value of 600 adds 600 to
        // duration_time and a negative value lowers it.
        int result = 0;
        // 转义单引号, 防止SQL注入
        String sql = "update local_games set duration_time = duration_time + "
            + time + "  where package_name = '"
            + (packageName != null ? packageName.replace("'", "''") : null) + "'";

        // A null packageName returns 0 and nothing is sent.
        if (packageName != null) {
            result = context.getContentResolver().update(GameUriMatcher.UPDATE_LOCAL_GAME_URI,
                    null, sql, null);
        }

        return result;
    }

    /**
     * 删除游戏记录.
     * @param packageName
     * @return
     */
    public int deleteLocalGame(String packageName) {
        //本地游戏数据统计发送卸载数据
        AnalysisReporter.getInstance().reportUninstall(packageName);
        
        // The uninstall is reported before the delete. Observers get state 4 afterwards even when
        // no row matched and result is 0.
        int result = context.getContentResolver().delete(GameUriMatcher.LOCAL_GAME_URI,
                " " + "package_name" + "=?", new String[] { packageName });

        StateNoticeInfo notice = new StateNoticeInfo();
        notice.setState(4);
        notice.setPackageName(packageName);
        observable.notifyChanged(notice);

        return result;
    }

    /**
     * 是否存在游戏记录.
     * @param packageName
     * @return
     */
    public boolean hasLocalGame(String packageName) {
        // A null name counts as absent without a query. Otherwise any row with that package_name
        // makes this true, and a null cursor counts as false.
        if (packageName == null) {
            return false;
        }

        Cursor cursor = context.getContentResolver().query(GameUriMatcher.LOCAL_GAME_URI,
                PROJECTION_ID, "package_name" + "=?",
                new String[] { packageName }, null);

        if (cursor == null) {
            return false;
        }

        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the game_id of the first row matching packageName as a string. The result is null
     * when packageName is null, the cursor is null or no row matches.
     */
    public String getGameIdByPackage(String packageName) {
        String gameId = null;

        if (packageName != null) {
            Cursor cursor = context.getContentResolver().query(GameUriMatcher.LOCAL_GAME_URI,
                    PROJECTION_ID_GAME_ID, "package_name" + "=?",
                    new String[] { packageName }, null);

            if (cursor != null) {
                try {
                    int count = cursor.getCount();
                    if (count > 0) {
                        cursor.moveToFirst();
                        gameId = cursor.getString(cursor.getColumnIndex("game_id"));
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        return gameId;
    }
}
