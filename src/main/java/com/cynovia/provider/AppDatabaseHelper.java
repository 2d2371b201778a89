/*
 * Opens the app's SQLite database and builds its schema as a chain of numbered migrations. Both a
 * fresh install and an upgrade run every step after the stored version, in order, so each step may
 * rely on the tables the earlier steps created. Access goes through a lazily created, process-wide
 * instance.
 */
package com.cynovia.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.gamecenter.AppContextHolder;

public class AppDatabaseHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "game_center.db";

    /**
     * Raising this number and adding a matching case in migrate is how schema changes reach
     * installed databases. Missing numbers simply run no step.
     */
    private static final int VERSION = 5;

    /**
     * The field is volatile so a thread that skips the synchronized block in getInstance still
     * sees a fully constructed helper.
     */
    private static volatile AppDatabaseHelper instance;

    public static AppDatabaseHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (AppDatabaseHelper.class)
            {
                if (instance == null)
                {
                    instance = new AppDatabaseHelper(AppContextHolder.getContext());
                }
            }
        }

        return instance;
    }

    public AppDatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // A new database is treated as an upgrade from version 0, so it replays steps 1 through 5
        // and ends with the same schema an upgraded one has.
        onUpgrade(db, 0, VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // When oldVersion is not lower, nothing runs. For example, an upgrade from 2 to 5 runs
        // steps 3, 4 and 5.
        if (oldVersion < newVersion)
        {
            for (int i = oldVersion + 1; i <= newVersion; i++)
            {
                migrate(db, i);
            }
        }
    }

    private void migrate(SQLiteDatabase database, int version)
    {
        switch (version)
        {
        case 1:
            database.execSQL(" create table local_games (_id Integer primary key autoincrement, package_name text" + ", package_label text" + ", package_version text" 
                    + ", package_size text" + ", play_count integer" + ", duration_time long )");
            // analysis_url is not part of this table yet; step 5 adds it, and the analysis
            // repository's projection needs it.
            database.execSQL(" create table analysis_games (_id Integer primary key autoincrement, analysis_data text )");
            break;
        case 2:
            addColumn(database, "local_games", "last_launch_time", "long ");
            break;
        case 3:
            // Step 3 changes no table. It looks up a download entry by package name and removes it
            // only when an id above 0 comes back.
            removeOwnDownload();
            break;
        case 4:
            database.execSQL(" create table payload (_id Integer primary key autoincrement, msg_type integer" + 
                    ", action text" + ", data text" + ", title text" 
                    + ", time text" + ", content text" + ", is_read integer )");
            addColumn(database, "local_games", "game_id", "long ");
            addColumn(database, "local_games", "package_version_code", "int ");
            addColumn(database, "local_games", "update_version", "text ");
            addColumn(database, "local_games", "update_version_code", "int ");
            addColumn(database, "local_games", "update_package_url", "text ");
            addColumn(database, "local_games", "update_time", "long ");
            addColumn(database, "local_games", "change_log", "text ");
            addColumn(database, "local_games", "has_guide", "int ");
            // This table's key is the text package_name, with no _id column, so the detect list
            // handler addresses single rows by SQLite's implicit rowid.
            database.execSQL(" create table detect_list (package_name text  not null primary key" + ", is_detecting boolean" + ", exist boolean )");
            dropTable(database, "running_game");
            break;
        case 5:
            addColumn(database, "analysis_games", "analysis_url", "text ");
            break;
        }
    }
    
    private void removeOwnDownload()
    {
        DownloadManagerHelper helper = DownloadManagerHelper.getInstance();
        String packageName = "com.cynovia.game";
        long id = helper.getIdByPackageName(packageName);
        if (id > 0) {
            long [] entryIds = new long[1];
            entryIds[0] = id;
            helper.remove(entryIds);
        }
    }
    
    private void addColumn(SQLiteDatabase database, String tableName , String columnName, String type)
    {
        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + type);
    }
    
    private void dropTable(SQLiteDatabase database, String tableName)
    {
        // IF EXISTS keeps the statement from failing when the table is absent, as it is on a fresh
        // install, since no earlier step creates it.
        database.execSQL("DROP TABLE IF EXISTS " + tableName);  
    }
}
