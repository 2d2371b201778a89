/*
 * Acts as the app's content provider by handing each call to the per-table handler that
 * UriHandlerRegistry picks for the URI. It adds change notification on top: query results watch
 * their URI, and successful inserts, updates and deletes notify it. A URI with no handler gives
 * null or 0 instead of an exception.
 */
package com.cynovia.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class Provider extends ContentProvider
{
    @Override
    public boolean onCreate()
    {
        // No work happens here. The registry creates handlers, and with them the database helper,
        // on first use.
        return true;
    }
    
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        UriHandler handler = getHandler(uri);
        Cursor cursor = null;
        if (handler == null)
        {
            return cursor;
        }
        else
        {
            cursor = handler.query(uri, projection, selection, selectionArgs, sortOrder);
            if (cursor != null)
            {
                // Registering the request URI lets the cursor's observers hear the notifyChange
                // calls that later writes to the same URI make.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
            return cursor;
        }
    }
    
    @Override
    public String getType(Uri uri)
    {
        UriHandler handler = getHandler(uri);
        String type = null;
        if (handler == null)
        {
            // Only URIs the registry cannot route return null here. A routed URI whose handler has
            // no type for it, such as an update code sent to the local games handler, throws
            // IllegalArgumentException.
            return type;
        }
        else
        {
            type = handler.getType(uri);
            return type;
        }
    }
    
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        Uri returnUri = null;
        UriHandler handler = getHandler(uri);
        if (handler == null)
        {
            return returnUri;
        }
        else
        {
            returnUri = handler.insert(uri, values);
            if (returnUri != null)
            {
                // Observers are notified only when a row URI came back, meaning the insert
                // succeeded. Note that the notification goes to the table URI, not to the new
                // row's URI.
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return returnUri;
        }
    }
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        UriHandler handler = getHandler(uri);
        int result = 0;
        if (handler == null)
        {
            return result;
        }
        else
        {
            result = handler.delete(uri, selection, selectionArgs);
            // Observers are notified only when the handler reports at least one changed row, so a
            // delete that matches nothing stays silent.
            if (result > 0)
            {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return result;
        }
    }
    
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        UriHandler handler = getHandler(uri);
        int result = 0;
        if (handler == null)
        {
            return result;
        }
        else
        {
            result = handler.update(uri, values, selection, selectionArgs);
            // For the local games update codes the handler always reports 1, so those calls always
            // notify.
            if (result > 0)
            {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return result;
        }
    }
    
    private UriHandler getHandler(Uri uri)
    {
        return UriHandlerRegistry.getHandler(uri);
    }
}
