/*
 * Reads, adds and removes analysis game records through the content resolver rather than the
 * database, so every call goes through Provider and its change notifications. getAll maps each
 * row's _id, analysis_data and analysis_url into an AnalysisGameInfo. add writes the two data
 * columns and lets SQLite assign the id.
 */
package com.cynovia.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.model.AnalysisGameInfo;

import java.util.ArrayList;
import java.util.List;

public class AnalysisGameRepository
{
    private static final String[] PROJECTION = { "_id", "analysis_data", "analysis_url" };

    private static final String[] ID_PROJECTION = { "_id" };
    
    /**
     * The context is taken once, when the repository is constructed, so AppContextHolder must
     * already hold a context by then.
     */
    private Context context = AppContextHolder.getContext();

    public List<AnalysisGameInfo> getAll()
    {
        List<AnalysisGameInfo> analysisGames = null;
        analysisGames = new ArrayList<AnalysisGameInfo>();
        ContentResolver cr = context.getContentResolver();
        
        Cursor cursor = cr.query(GameUriMatcher.ANALYSIS_GAME_URI, PROJECTION, null, null, null);
        if (cursor != null)
        {
            try
            {
                // An empty table gives null, not an empty list, just as a null cursor does, so
                // callers must check for null. The finally block still closes the cursor on this
                // early return.
                if (cursor.getCount() <= 0)
                {
                    return null;
                }
                
                cursor.moveToFirst();
                
                while (!cursor.isAfterLast())
                {
                    AnalysisGameInfo item = new AnalysisGameInfo();
                    item.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
                    item.setData(cursor.getString(cursor.getColumnIndex("analysis_data")));
                    item.setUrl(cursor.getString(cursor.getColumnIndex("analysis_url")));
                    
                    analysisGames.add(item);
                    
                    cursor.moveToNext();
                }
            } finally
            {
                cursor.close();
            }
        }
        else
        {
            analysisGames = null;
        }
        
        return analysisGames;
    }

    public Uri add(AnalysisGameInfo game)
    {
        Uri uri = null;
        if (game != null)
        {
            ContentValues values = new ContentValues();
            ContentResolver cr = context.getContentResolver();
            
            values.put("analysis_data", game.getData());
            values.put("analysis_url", game.getUrl());
            uri = cr.insert(GameUriMatcher.ANALYSIS_GAME_URI, values);
        }
        
        return uri;
    }

    public int remove(int id)
    {
        int result = 0;
        // Id 0 is treated as no record and skipped. Any other id becomes a single-row URI such as
        // .../7, so the handler deletes only that row and the result is 0 or 1.
        if (id != 0)
        {
            ContentResolver cr = context.getContentResolver();
            Uri uri = ContentUris.withAppendedId(GameUriMatcher.ANALYSIS_GAME_URI, id);
            result = cr.delete(uri, null, null);
        }
        
        return result;
    }
}
