/*
 * Static accessors for app settings and storage folders. Every setting lives in the private
 * SharedPreferences file "settings", and each setter uses commit, which returns only after the
 * write finishes. Each getter supplies its own default when its key is absent. The folder helpers
 * use a game_code folder on external storage when the media is mounted and the app cache dir
 * otherwise, and create the last folder in the path when needed.
 */
package com.cynovia.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.cynovia.gamecenter.AppContextHolder;

import java.io.File;

public class SettingsPrefs {

    /**
     * All settings share this one file, so each key must be unique across every accessor below.
     */
    private static final String CONFIG_FILE_NAME = "settings";
    /**
     * Key read and written only by setScanDone and isScanDone.
     */
    private static final String KEY_SCAN_DONE = "value";

    private static final String KEY_WIFI = "use_wifi";

    private static final String KEY_RECOMMEND_TIME = "time";

    private static final String KEY_DJ_TIME = "dj_time";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_SUBMIT_TIME = "submit_time";
    private static final String KEY_PROCESS_ID = "observer_process_id";

    private static final String KEY_EXPANSION = "is_expansion";

    /**
     * Every setter follows the same pattern of opening the file, editing one key and committing
     * synchronously.
     */
    public static void setScanDone(boolean value){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SCAN_DONE, value);
        editor.commit();
    }

    /**
     * Returns false until setScanDone is called. ScanController skips scanning once this is true.
     */
    public static boolean isScanDone(){
        // The default of false covers a fresh install or cleared data, so the first
        // ScanController.start runs a scan.
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_SCAN_DONE, false);
    }

    public static void setUseWifi(boolean value){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_WIFI, value);
        editor.commit();
    }

    public static boolean getUseWifi(){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // False when the setting was never saved.
        return preferences.getBoolean(KEY_WIFI, false);
    }

    public static void setRecommendTime(long value){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_RECOMMEND_TIME, value);
        editor.commit();
    }

    public static long getRecommendTime(){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // The long timestamps for recommend, dj and submit each default to 0 when unset.
        return preferences.getLong(KEY_RECOMMEND_TIME, 0);
    }

    public static void setDjTime(long value){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_DJ_TIME, value);
        editor.commit();
    }

    public static long getDjTime(){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getLong(KEY_DJ_TIME, 0);
    }

    public static void setVersionCode(int code){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_VERSION_CODE, code);
        editor.commit();
    }

    public static int getVersionCode(){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // 0 before any version code has been saved.
        return preferences.getInt(KEY_VERSION_CODE, 0);
    }

    public static void setSubmitTime(long value){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_SUBMIT_TIME, value);
        editor.commit();
    }

    public static long getSubmitTime(){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getLong(KEY_SUBMIT_TIME, 0);
    }

    public static void setObserverProcessId(int value){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_PROCESS_ID, value);
        editor.commit();
    }

    public static int getObserverProcessId(){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // 0 when no observer process id has been stored.
        return preferences.getInt(KEY_PROCESS_ID, 0);
    }

    public static void setExpansion(boolean value){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_EXPANSION, value);
        editor.commit();
    }

    public static boolean isExpansion(){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // Unlike the other flags, expansion defaults to true when it was never set.
        return preferences.getBoolean(KEY_EXPANSION, true);
    }

    /**
     * Picks the external game_code folder only when the storage state is MEDIA_MOUNTED, and the
     * internal cache dir otherwise, which includes read-only media.
     */
    public static File getStorageDir(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? getExternalGameDir() : getInternalCacheDir();
    }

    private static File getInternalCacheDir(){
        return AppContextHolder.getContext().getCacheDir();
    }

    /**
     * mkdir creates only this one folder and its result is not checked, so the File is returned
     * whether or not the folder exists.
     */
    private static File getExternalGameDir(){
        File dir = new File(Environment.getExternalStorageDirectory(), "game_code");
        if (!dir.exists()){
            dir.mkdir();
        }
        return dir;
    }

    public static File getImageCacheDir(){
        // Built under getStorageDir, so it resolves to game_code/image_cache or cache/image_cache
        // depending on the media state at call time.
        File dir = new File(getStorageDir(), "image_cache");
        if (!dir.exists()){
            dir.mkdir();
        }
        return dir;
    }

    /**
     * Returns null when external storage is not mounted, so callers must handle null.
     */
    public static File getExternalImageCacheDir(){
        File dir = null;
        // The state is checked here directly rather than through getStorageDir, so this method
        // never falls back to internal storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            dir = new File(getExternalGameDir(), "image_cache");
            if (!dir.exists()){
                dir.mkdir();
            }
        }
        return dir;
    }

    /**
     * Always under the internal cache dir, whatever the external storage state.
     */
    public static File getInternalImageCacheDir(){
        // Same path that getImageCacheDir resolves to when external storage is unmounted.
        File dir = new File(getInternalCacheDir(), "image_cache");
        if (!dir.exists()){
            dir.mkdir();
        }
        return dir;
    }

    public static File getDownloadDir(){
        // Follows getStorageDir like the image cache, giving game_code/download or cache/download.
        File dir = new File(getStorageDir(), "download");
        if (!dir.exists()){
            dir.mkdir();
        }
        return dir;
    }

    public static File getInternalDownloadDir(){
        // Same folder that getDownloadDir gives when external storage is unmounted, since both
        // resolve to cache/download.
        File dir = new File(AppContextHolder.getContext().getCacheDir(), "download");
        if (!dir.exists()){
            dir.mkdir();
        }
        return dir;
    }

    /**
     * The key is a literal rather than a constant, so getClientId must use the same string.
     */
    public static void setClientId(String clientId){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("client_id", clientId);
        editor.commit();
    }

    public static String getClientId(){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // Null when no client id has been saved.
        return preferences.getString("client_id", null);
    }

    public static void setSuccessSendCid(boolean value){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_success_send_cid", value);
        editor.commit();
    }

    public static boolean isSuccessSendCid(){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // False until setSuccessSendCid(true) is called.
        return preferences.getBoolean("is_success_send_cid", false);
    }

    public static void setShowedTipOfDownload(boolean value){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_showed_tip_of_download", value);
        editor.commit();
    }

    public static boolean isShowedTipOfDownload(){
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // False until setShowedTipOfDownload(true) is called.
        return preferences.getBoolean("is_showed_tip_of_download", false);
    }

}
