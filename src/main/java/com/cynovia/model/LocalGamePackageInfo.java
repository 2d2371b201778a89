/*
 * Describes one locally installed game package. It groups identity (gameId, packageName), display
 * data (name, icon, versionName), install details (sourceDir, size, versionCode) and usage
 * counters (launchCount, playTime). setTag and setGameId write the same field, so whichever runs
 * last wins. getVersion is a second accessor for versionName.
 */
package com.cynovia.model;

import android.graphics.drawable.Drawable;

/**
 * 本机已安装的游戏包。name 为应用名，playTime 为累计游戏时长，versionCode 为已安装的版本号
 * （local_games.package_version_code）。
 */
public class LocalGamePackageInfo {
    private String gameId;
    private String packageName;
    private String name;
    private String sourceDir;
    private String versionName;
    private int launchCount;
    /**
     * Stores whatever long the caller supplies; this class does not fix or convert its unit.
     */
    private long playTime;
    private int versionCode;
    /**
     * Holds the Drawable by reference. This object is not Parcelable, so the icon lives only in
     * memory.
     */
    private Drawable icon;
    private long size;
    private String description;

    /**
     * Static wrapper for wall-clock milliseconds from System.currentTimeMillis; it reads no
     * instance state.
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /** PackageUtil 用 tag 传 game_id，存入 gameId（LocalGameDao 由 getGameId 写 game_id 列）。 */
    public void setTag(String gameId) {
        this.gameId = gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Returns the same field as getVersionName, so both getters always agree after setVersionName.
     */
    public String getVersion() {
        return versionName;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 已安装的版本号（写入 package_version_code 列，供更新检查使用）。
     * LocalGameDao.getAllLocalGames 先以 _id 调用它，随后用该列的值覆盖。
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
