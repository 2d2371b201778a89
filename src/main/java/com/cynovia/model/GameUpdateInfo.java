/*
 * Mutable holder for one game's update record. Callers fill it through setters and read back the
 * id, download URL, version code, version name and update time through getters. No field is
 * validated or derived from another.
 */
package com.cynovia.model;

/**
 * 游戏更新信息：game_id、包名、下载地址、版本号、版本名和更新时间。
 */
public class GameUpdateInfo {
    private int gameId;
    private String packageName;
    private String packageUrl;
    /**
     * Kept as an int, separate from the display string held in versionName.
     */
    private int versionCode;
    private String versionName;
    /**
     * Stored as a raw long; this class applies no unit or conversion to it.
     */
    private long updateTime;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
