/*
 * Defines the per-table contract that Provider delegates to. Each method matches the
 * ContentProvider method of the same name and gets the URI unchanged, so an implementation must
 * match it again to tell the table form from the single-row form.
 */
package com.cynovia.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public interface UriHandler
{
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);
    
    public String getType(Uri uri);
    
    public Uri insert(Uri uri, ContentValues values);
    
    public int delete(Uri uri, String selection, String[] selectionArgs);
    
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);
}
