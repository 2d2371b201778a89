/*
 * Serves the analysis_games table for the provider. Each method matches the URI first. For the
 * single-row form it adds an "_id=?" clause, with the id taken from the URI's last segment, to
 * whatever selection the caller gave. It then runs the query, update or delete through the shared
 * database helper. For a URI it does not match, query returns null, getType throws and delete and
 * update return 0. Insert does not consult the matcher and appends the new row id to whatever URI
 * it was given.
 */
package com.cynovia.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

class AnalysisGameHandler implements UriHandler
{
    /**
     * Both fields come from process-wide singletons, so every handler reads and writes the same
     * database and uses the same URI codes.
     */
    private AppDatabaseHelper dbHelper = AppDatabaseHelper.getInstance();

    private GameUriMatcher uriMatcher = GameUriMatcher.getInstance();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        int matchCode = uriMatcher.match(uri);
        Cursor cursor = null;
        String newSelection = selection;
        String[] newSelectionArgs = selectionArgs;
        switch (matchCode)
        {
        case GameUriMatcher.MATCH_ANALYSIS_GAMES:
            newSelection = selection;
            newSelectionArgs = selectionArgs;
            break;
        // Example: .../analysis_games/7 with selection "analysis_url=?" and args {"x"} becomes
        // "(analysis_url=?) AND (_id=?)" with args {"x", "7"}. The caller's arguments stay first
        // because their placeholders come first.
        case GameUriMatcher.MATCH_ANALYSIS_GAMES_WITH_ID:
            newSelection = SelectionUtils.appendSelection(selection, "_id=?");
            newSelectionArgs = SelectionUtils.appendArgs(selectionArgs, new String[] { Long.toString(ContentUris.parseId(uri)) });
            break;
        default:
            return cursor;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.query("analysis_games", projection, newSelection, newSelectionArgs, null, null, sortOrder);
        return cursor;
    }
    
    @Override
    public String getType(Uri uri)
    {
        String type = null;
        switch (uriMatcher.match(uri))
        {
        case GameUriMatcher.MATCH_ANALYSIS_GAMES:
            type = "vnd.android.cursor.dir/vnd.com.cynovia.game.analysis_game";
            break;
        case GameUriMatcher.MATCH_ANALYSIS_GAMES_WITH_ID:
            type = "vnd.android.cursor.item/vnd.com.cynovia.game.analysis_game";
            break;
        default:
            throw new IllegalArgumentException("Unknown URI" + uri);
        }
        return type;
    }
    
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, so the rowId > 0 check turns a failed
        // insert into a null URI, which Provider treats as nothing to notify.
        long rowId = db.insert("analysis_games", "", values);
        Uri uriInserted = null;
        if (rowId > 0)
        {
            uriInserted = ContentUris.withAppendedId(uri, rowId);
        }
        return uriInserted;
    }
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int rowsDeleted = 0;
        int matchCode = uriMatcher.match(uri);
        String newSelection = selection;
        String[] newSelectionArgs = selectionArgs;
        switch (matchCode)
        {
        // There is no break here on purpose: the single-row case narrows the selection and then
        // falls into the table case, which runs the delete. Any other code skips both cases and
        // returns 0.
        case GameUriMatcher.MATCH_ANALYSIS_GAMES_WITH_ID:
            newSelection = SelectionUtils.appendSelection(selection, "_id=?");
            newSelectionArgs = SelectionUtils.appendArgs(selectionArgs, new String[] { Long.toString(ContentUris.parseId(uri)) });
        case GameUriMatcher.MATCH_ANALYSIS_GAMES:
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            rowsDeleted = db.delete("analysis_games", newSelection, newSelectionArgs);
            if (rowsDeleted <= 0)
            {
                rowsDeleted = 0;
            }
        }
        return rowsDeleted;
    }
    
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        int rowsUpdated = 0;
        int matchCode = uriMatcher.match(uri);
        String newSelection = selection;
        String[] newSelectionArgs = selectionArgs;
        switch (matchCode)
        {
        // Same fall-through as delete: a single-row URI limits the update to its _id, while a
        // table URI updates every row the caller's selection matches.
        case GameUriMatcher.MATCH_ANALYSIS_GAMES_WITH_ID:
            newSelection = SelectionUtils.appendSelection(selection, "_id=?");
            newSelectionArgs = SelectionUtils.appendArgs(selectionArgs, new String[] { Long.toString(ContentUris.parseId(uri)) });
        case GameUriMatcher.MATCH_ANALYSIS_GAMES:
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            rowsUpdated = db.update("analysis_games", values, newSelection, newSelectionArgs);
            if (rowsUpdated <= 0)
            {
                rowsUpdated = 0;
            }
        }
        return rowsUpdated;
    }
}
