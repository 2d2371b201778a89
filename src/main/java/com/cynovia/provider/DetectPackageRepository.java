/*
 * Keeps the list of package names to detect, through the content resolver and therefore through
 * Provider. getAll returns only the entries not currently being detected. add inserts a package
 * only if no row with that name exists yet. remove deletes by package name using the table URI
 * with a where clause.
 */
package com.cynovia.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.model.DetectPackageInfo;

import java.util.ArrayList;
import java.util.List;

public class DetectPackageRepository
{
    private static final String[] PROJECTION = { "package_name", "is_detecting", "exist" };

    private Context context = AppContextHolder.getContext();

    public List<DetectPackageInfo> getAll()
    {
        List<DetectPackageInfo> detectPackages = null;
        detectPackages = new ArrayList<DetectPackageInfo>();
        ContentResolver cr = context.getContentResolver();
        
        // The filter returns only rows whose is_detecting flag is 0, so entries currently being
        // detected are left out.
        Cursor cursor = cr.query(GameUriMatcher.DETECT_LIST_URI, PROJECTION, " is_detecting=0", null, null);
        if (cursor != null)
        {
            try
            {
                // When no row passes the filter, the result is null rather than an empty list. The
                // cursor is still closed by the finally block.
                if (cursor.getCount() <= 0)
                {
                    return null;
                }
                
                cursor.moveToFirst();
                
                while (!cursor.isAfterLast())
                {
                    DetectPackageInfo item = new DetectPackageInfo();
                    item.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
                    // The flags are read as integers and any nonzero value counts as true.
                    item.setDetecting(cursor.getInt(cursor.getColumnIndex("is_detecting")) != 0);
                    item.setExist(cursor.getInt(cursor.getColumnIndex("exist")) != 0);
                    
                    detectPackages.add(item);
                    
                    cursor.moveToNext();
                }
            } finally
            {
                cursor.close();
            }
        }
        else
        {
            detectPackages = null;
        }
        
        return detectPackages;
    }

    public Uri add(DetectPackageInfo pkg)
    {
        Uri uri = null;
        if (pkg != null)
        {
            // A name that is already stored gives a null URI without an insert. Since package_name
            // is the table's primary key, a second insert of it would fail anyway.
            if (exists(pkg.getPackageName()))
            {
                return uri;
            }
            ContentValues values = new ContentValues();
            ContentResolver cr = context.getContentResolver();
            
            values.put("package_name", pkg.getPackageName());
            values.put("is_detecting", Boolean.valueOf(pkg.isDetecting()));
            values.put("exist", Boolean.valueOf(pkg.isExist()));
            
            uri = cr.insert(GameUriMatcher.DETECT_LIST_URI, values);
        }
        
        return uri;
    }

    public int remove(String packageName)
    {
        int result = 0;
        {
            String where = " package_name=?";
            ContentResolver cr = context.getContentResolver();
            // This passes the table URI, so the handler uses the where clause as given, and the
            // count returned covers every row with that name.
            result = cr.delete(GameUriMatcher.DETECT_LIST_URI, where, new String[] { String.valueOf(packageName) });
        }
        
        return result;
    }
    
    private boolean exists(String packageName)
    {
        boolean result = false;
        // A null name counts as not stored, so add goes on to attempt the insert.
        if (packageName == null)
        {
            return result;
        }
        String[] args = { packageName };
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(GameUriMatcher.DETECT_LIST_URI, PROJECTION, "package_name=?", args, null);
        
        if (cursor == null)
        {
            return result;
        }
        
        try
        {
            if (cursor.getCount() > 0)
            {
                result = true;
            }
            else
            {
                result = false;
            }
        } finally
        {
            cursor.close();
        }
        
        return result;
    }
}
