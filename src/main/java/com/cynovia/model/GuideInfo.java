/*
 * Guide record that can be passed between Android components as a Parcelable. writeToParcel writes
 * the id, title, URL and time in a fixed order. The private Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.cynovia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏攻略。guideId 为 gl_id，url 为攻略页 URL，time 为格式化后的发布时间。
 */
public class GuideInfo implements Parcelable {
    private int guideId;
    private String title;
    private String url;
    private String time;

    public GuideInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes (one int, then three strings).
     * Reordering either side would put the wrong values in the wrong fields.
     */
    private GuideInfo(Parcel in) {
        guideId = in.readInt();
        title = in.readString();
        url = in.readString();
        time = in.readString();
    }

    public void setGuideId(int guideId) {
        this.guideId = guideId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guideId);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(time);
    }

    /**
     * Android's unmarshalling finds this public static CREATOR field by name to rebuild single
     * objects and arrays.
     */
    public static final Parcelable.Creator<GuideInfo> CREATOR = new Parcelable.Creator<GuideInfo>() {
        @Override
        public GuideInfo createFromParcel(Parcel in) {
            return new GuideInfo(in);
        }

        @Override
        public GuideInfo[] newArray(int size) {
            return new GuideInfo[size];
        }
    };
}
