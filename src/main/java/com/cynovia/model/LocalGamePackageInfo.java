package com.cynovia.model;

import android.graphics.drawable.Drawable;

/**
 * 本机已安装的游戏包。filePath 存 game_id，name 存应用名，flags 存启动次数，lastUpdateTime 存累计
 * 游戏时长，status 存已安装的版本号（local_games.package_version_code）。
 */
public class LocalGamePackageInfo {
    private String filePath;
    private String packageName;
    private String name;
    private String sourceDir;
    private String versionName;
    private int flags;
    private long lastUpdateTime;
    private int status;
    private Drawable icon;
    private long size;
    private String description;

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** PackageUtil 用 tag 传 game_id，存入 filePath（LocalGameDao 由 getFilePath 写 game_id 列）。 */
    public void setTag(String tag) {
        this.filePath = tag;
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

    public String getVersion() {
        return versionName;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * PackageUtil 用它传已安装的版本号，存入 status（写入 package_version_code 列，供更新检查使用）。
     * LocalGameDao.getAllLocalGames 先以 _id 调用它，随后 setStatus 用该列的值覆盖。
     */
    public void setVersionCode(int versionCode) {
        this.status = versionCode;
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
