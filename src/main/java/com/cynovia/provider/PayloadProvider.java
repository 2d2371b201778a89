/*
 * Serves content requests for the payload table under the UriHandler contract, using
 * GameUriMatcher to tell the table URI from a single-row payload/# URI. For a row URI, update,
 * delete and query append an _id=? condition and the parsed id to the caller's selection and
 * arguments through SelectionUtils. Reads go to the readable database and writes to the writable
 * one, both from the shared AppDatabaseHelper.
 */
package com.cynovia.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class PayloadProvider implements UriHandler {

  private AppDatabaseHelper dbHelper;
  private GameUriMatcher uriMatcher;

  public PayloadProvider() {
    dbHelper = AppDatabaseHelper.getInstance();
    uriMatcher = GameUriMatcher.getInstance();
  }

  @Override
  public String getType(Uri uri) {
    String result = "";

    int matchCode = uriMatcher.match(uri);
    switch (matchCode) {
    case GameUriMatcher.MATCH_PAYLOAD:
      result = "vnd.android.cursor.dir/vnd.com.cynovia.game.payload";
      break;
    case GameUriMatcher.MATCH_PAYLOAD_WITH_ID:
      result = "vnd.android.cursor.item/vnd.com.cynovia.game.payload";
      break;
    default:
      throw new IllegalArgumentException("Unknown URI" + uri);
    }

    return result;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    int updated = 0;
    int matchCode = uriMatcher.match(uri);

    switch (matchCode) {
    // No break here: after the id condition is added, control falls through to the table-wide
    // update below. For payload/12 the parsed id is 12, and "12" is appended to the arguments.
    case GameUriMatcher.MATCH_PAYLOAD_WITH_ID:
      selection = SelectionUtils.appendSelection(selection, "_id=?");
      selectionArgs = SelectionUtils.appendArgs(selectionArgs, 
          new String[] { Long.toString(ContentUris.parseId(uri)) });
    case GameUriMatcher.MATCH_PAYLOAD:
      updated = dbHelper.getWritableDatabase().update("payload", 
          values, selection, selectionArgs);
      // Clamps the count so callers never see a negative value.
      updated = updated > 0 ? updated : 0;
      break;
    default:
      updated = 0;
      break;
    }

    return updated;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    int deleted = 0;
    int matchCode = uriMatcher.match(uri);

    switch (matchCode) {
    case GameUriMatcher.MATCH_PAYLOAD_WITH_ID:
      // Falls through into the table-wide delete with the added _id condition, as update does.
      selection = SelectionUtils.appendSelection(selection, "_id=?");
      selectionArgs = SelectionUtils.appendArgs(selectionArgs, 
          new String[] { Long.toString(ContentUris.parseId(uri)) });
    case GameUriMatcher.MATCH_PAYLOAD:
      deleted = dbHelper.getWritableDatabase().delete("payload", 
          selection, selectionArgs);
      // Clamps the count so callers never see a negative value.
      deleted = deleted > 0 ? deleted : 0;
      break;
    default:
      deleted = 0;
      break;
    }

    return deleted;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {

    String sql = selection;
    String[] sqlArgs = selectionArgs;

    int matchCode = uriMatcher.match(uri);

    switch (matchCode) {
    // The table URI keeps the caller's selection and arguments unchanged.
    case GameUriMatcher.MATCH_PAYLOAD:
      break;
    case GameUriMatcher.MATCH_PAYLOAD_WITH_ID:
      sql = SelectionUtils.appendSelection(selection, "_id=?");
      sqlArgs = SelectionUtils.appendArgs(selectionArgs, 
          new String[] { Long.toString(ContentUris.parseId(uri)) });
      break;
    default:
      break;
    }

    // A URI that matches neither payload code returns null instead of throwing, unlike getType.
    if (matchCode == GameUriMatcher.MATCH_PAYLOAD || 
        matchCode == GameUriMatcher.MATCH_PAYLOAD_WITH_ID) {
      return dbHelper.getReadableDatabase().query(
          "payload", 
          projection, sql, sqlArgs,
          null, null, sortOrder);
    }

    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    long rowId = dbHelper.getWritableDatabase().insert(
        "payload", "", values);

    // SQLiteDatabase.insert returns -1 on failure, so a non-positive id gives null. Otherwise the
    // id is appended to the given uri, turning .../payload into .../payload/5 for row 5.
    if (rowId > 0) {
      return ContentUris.withAppendedId(uri, rowId);
    } else {
      return null;
    }
  }

}
