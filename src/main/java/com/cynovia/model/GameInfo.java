package com.cynovia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynovia.adapter.GameAction;
import com.cynovia.download.DownloadInfo;


/**
 * 游戏条目。字段名与内容不一致但全局一致：name 存图标 URL，iconUrl 存游戏名，description 存
 * game_id，versionName 存 APK 下载地址，downloadUrl 存一句话评价，versionCode 存热度，
 * installed 表示有攻略，sortOrder 存最低 SDK 版本。
 */
public class GameInfo implements Parcelable {
    private String description;
    private String iconUrl;
    private String packageName;
    private String name;
    private long size;
    private int versionCode;
    private String downloadUrl;
    private String versionName;
    private boolean installed;
    private int sortOrder;
    /** 列表按钮的状态（下载/打开/下载中），只在内存里，不写入 Parcel */
    private GameAction status;
    /** 网页下载栏最近读到的下载记录，只在内存里，不写入 Parcel */
    private DownloadInfo downloadTask;

    public GameInfo() {
    }

    private GameInfo(Parcel in) {
        description = in.readString();
        iconUrl = in.readString();
        packageName = in.readString();
        name = in.readString();
        size = in.readLong();
        versionCode = in.readInt();
        downloadUrl = in.readString();
        versionName = in.readString();
        installed = in.readInt() != 0;
        sortOrder = in.readInt();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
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

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public GameAction getStatus() {
        return status;
    }

    public void setStatus(GameAction status) {
        this.status = status;
    }

    public void setDownloadTask(DownloadInfo downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(iconUrl);
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeInt(versionCode);
        dest.writeString(downloadUrl);
        dest.writeString(versionName);
        dest.writeInt(installed ? 1 : 0);
        dest.writeInt(sortOrder);
    }

    public static final Parcelable.Creator<GameInfo> CREATOR = new Parcelable.Creator<GameInfo>() {
        @Override
        public GameInfo createFromParcel(Parcel in) {
            return new GameInfo(in);
        }

        @Override
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }
    };
}
