/*
 * Stores download records in one SQLite table and exposes them under CONTENT_URI, where a trailing
 * id segment addresses a single row. where and whereArgs fold that id into the caller's selection
 * as the first bound argument. insert and update notify each affected row URI and start
 * DownloadService once per row. delete notifies the same row URIs but does not start the service.
 * Row ids for update and delete are collected before the write, so they name exactly the rows that
 * matched.
 */
package com.cynovia.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录的 ContentProvider：表 downloads，行的 URI 为 CONTENT_URI/&lt;id&gt;。
 * 每次插入或修改后启动 {@link DownloadService} 处理需要下载、暂停或删除的行。
 */
public class DownloadProvider extends ContentProvider {

    /**
     * Row URIs built by this provider always hang off this base, whatever URI the caller passed.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.cynovia.game.downloads/downloads");

    /**
     * The same Uri object under a second name.
     */
    public static final Uri DOWNLOAD_URI = CONTENT_URI;

    private static final String TABLE = "downloads";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Database version 1 with an empty upgrade step; the table is created once, on first open.
        helper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Column defaults apply when an insert leaves a column out; for example
                // total_bytes starts at -1 and current_bytes at 0.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT,"
                        + " _data TEXT, mediaprovider_uri TEXT, destination INTEGER, title TEXT,"
                        + " description TEXT, status INTEGER, app_icon_url TEXT, app_package_name TEXT,"
                        + " hint TEXT, mimetype TEXT, total_bytes INTEGER DEFAULT -1, lastmod INTEGER,"
                        + " current_bytes INTEGER DEFAULT 0, speed INTEGER DEFAULT 0, has_guide INTEGER,"
                        + " game_id INTEGER, deleted INTEGER DEFAULT 0, control INTEGER DEFAULT 0,"
                        + " visibility INTEGER, allowed_network_types INTEGER DEFAULT -1,"
                        + " is_visible_in_downloads_ui INTEGER DEFAULT 1, headers TEXT, notificationpackage TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The database is opened lazily on the first getReadableDatabase or getWritableDatabase
        // call.
        return true;
    }

    private static boolean isRow(Uri uri) {
        // For example, .../downloads has one segment and means the whole table, while
        // .../downloads/5 has two and means row 5.
        return uri.getPathSegments().size() > 1;
    }

    private static String where(Uri uri, String selection) {
        if (!isRow(uri)) {
            return selection;
        }
        // For row 5 with selection "status=?", this gives "_id=? AND (status=?)"; the parentheses
        // keep an OR in the caller's selection from escaping the id test.
        return TextUtils.isEmpty(selection) ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] args) {
        if (!isRow(uri)) {
            return args;
        }
        List<String> all = new ArrayList<String>();
        // The id goes first to match the leading "_id=?"; for example args {"200"} become {"5",
        // "200"}.
        all.add(uri.getPathSegments().get(1));
        if (args != null) {
            for (String arg : args) {
                all.add(arg);
            }
        }
        return all.toArray(new String[all.size()]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Row URIs are narrowed to their id through where and whereArgs; table URIs pass the
        // selection unchanged.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
                whereArgs(uri, args), null, null, sortOrder);
        // Lets this cursor's observers hear the notifyChange calls made on row URIs by insert,
        // update and delete.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Row URIs get the item type and table URIs the dir type, using the same two-segment test
        // as queries.
        return isRow(uri) ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, and that case returns null with no
        // notification.
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        if (id < 0) {
            return null;
        }
        // Built from CONTENT_URI and the new id, so the returned URI always names the inserted
        // row.
        Uri row = ContentUris.withAppendedId(CONTENT_URI, id);
        changed(row);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Ids are read before the update because the update may change a column the selection
        // tests, after which those rows would no longer match.
        List<Long> ids = rowIds(db, where(uri, selection), whereArgs(uri, args));
        // The selection and arguments are rebuilt from the same inputs, so they match the ones
        // used to collect the ids.
        int count = db.update(TABLE, values, where(uri, selection), whereArgs(uri, args));
        for (long id : ids) {
            // One notification and one service start per affected row; zero matches notify nothing
            // and start nothing.
            changed(ContentUris.withAppendedId(CONTENT_URI, id));
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Ids must be read first, because the rows are gone after the delete.
        List<Long> ids = rowIds(db, where(uri, selection), whereArgs(uri, args));
        int count = db.delete(TABLE, where(uri, selection), whereArgs(uri, args));
        for (long id : ids) {
            // Deletion only notifies observers; the download service is not started for removed
            // rows.
            getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(CONTENT_URI, id), null);
        }
        return count;
    }

    private static List<Long> rowIds(SQLiteDatabase db, String selection, String[] args) {
        List<Long> ids = new ArrayList<Long>();
        // Only _id is fetched, and the same selection as the write is used, so the list names the
        // rows the write will touch.
        Cursor cursor = db.query(TABLE, new String[] {"_id"}, selection, args, null, null, null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
        }
        // Closed here because the cursor never leaves this method.
        cursor.close();
        return ids;
    }

    /** 通知观察者该行已变化，并让下载服务查看是否有工作要做。 */
    private void changed(Uri row) {
        Context context = getContext();
        context.getContentResolver().notifyChange(row, null);
        // A start request is sent on every change; DownloadService itself decides whether the row
        // needs downloading, pausing or removal.
        context.startService(new Intent(context, DownloadService.class));
    }
}
