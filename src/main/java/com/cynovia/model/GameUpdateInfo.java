package com.cynovia.model;

/**
 * 游戏更新信息。updateType 存 game_id，title 存包名，checksum 存下载地址，downloadUrl 存版本名，fileSize 存更新时间。
 */
public class GameUpdateInfo {
    private int updateType;
    private String title;
    private String checksum;
    private int versionCode;
    private String downloadUrl;
    private long fileSize;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
