/*
 * A list entry for one game that can be passed between components as a Parcelable. writeToParcel
 * and the private Parcel constructor handle the ten stored fields in the same order. The status
 * and downloadTask fields are left out, so both are null in a copy rebuilt from a Parcel.
 */
package com.cynovia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynovia.adapter.GameAction;
import com.cynovia.download.DownloadInfo;


/**
 * 游戏条目。packageUrl 为 APK 下载地址，evaluation 为一句话评价，hot 为热度，
 * hasGuide 表示有攻略，sdkVersion 为最低 SDK 版本。
 */
public class GameInfo implements Parcelable {
    private String gameId;
    private String name;
    private String packageName;
    private String iconUrl;
    private long size;
    private int hot;
    private String evaluation;
    private String packageUrl;
    private boolean hasGuide;
    private int sdkVersion;
    /** 列表按钮的状态（下载/打开/下载中），只在内存里，不写入 Parcel */
    private GameAction status;
    /** 网页下载栏最近读到的下载记录，只在内存里，不写入 Parcel */
    private DownloadInfo downloadTask;

    public GameInfo() {
    }

    /**
     * Reads must follow the exact order and types of writeToParcel; adding or reordering a field
     * in one method without the other would misread every later field.
     */
    private GameInfo(Parcel in) {
        gameId = in.readString();
        name = in.readString();
        packageName = in.readString();
        iconUrl = in.readString();
        size = in.readLong();
        hot = in.readInt();
        evaluation = in.readString();
        packageUrl = in.readString();
        // The boolean travels as an int, 1 or 0, matching writeToParcel.
        hasGuide = in.readInt() != 0;
        sdkVersion = in.readInt();
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public boolean hasGuide() {
        return hasGuide;
    }

    public void setHasGuide(boolean hasGuide) {
        this.hasGuide = hasGuide;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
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
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeString(iconUrl);
        dest.writeLong(size);
        dest.writeInt(hot);
        dest.writeString(evaluation);
        dest.writeString(packageUrl);
        dest.writeInt(hasGuide ? 1 : 0);
        dest.writeInt(sdkVersion);
    }

    /**
     * The Parcelable contract requires this static CREATOR; it rebuilds the object through the
     * private constructor.
     */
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
