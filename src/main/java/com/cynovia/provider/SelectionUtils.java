/*
 * Combines a caller's WHERE clause and argument array with one extra condition, so handlers can
 * narrow a request to one row without losing the caller's filter.
 */
package com.cynovia.provider;

import android.text.TextUtils;

public class SelectionUtils
{
    public static String appendSelection(String oldSelection, String newSelection)
    {
        // When the old selection is empty, the new clause is returned unchanged; for example,
        // (null, "_id=?") gives "_id=?". An empty new clause keeps the old one.
        if (!TextUtils.isEmpty(oldSelection))
        {
            if (TextUtils.isEmpty(newSelection))
            {
                newSelection = oldSelection;
            }
            else
            {
                newSelection = "(" + oldSelection + ") AND (" + newSelection + ")";
            }
        }
        return newSelection;
    }
    
    public static String[] appendArgs(String[] oldArgs, String[] newArgs)
    {
        // The old arguments go first to match the placeholder order that appendSelection produces.
        // newArgs must not be null when oldArgs has entries.
        if (oldArgs != null && oldArgs.length != 0)
        {
            String[] result = new String[oldArgs.length + newArgs.length];
            System.arraycopy(oldArgs, 0, result, 0, oldArgs.length);
            System.arraycopy(newArgs, 0, result, oldArgs.length, newArgs.length);
            return result;
        }
        else
        {
            return newArgs;
        }
    }
}
