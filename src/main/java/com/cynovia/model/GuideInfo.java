package com.cynovia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏攻略。order 存 gl_id，content 存攻略页 URL，imageUrl 存格式化后的发布时间。
 */
public class GuideInfo implements Parcelable {
    private int order;
    private String title;
    private String content;
    private String imageUrl;

    public GuideInfo() {
    }

    private GuideInfo(Parcel in) {
        order = in.readInt();
        title = in.readString();
        content = in.readString();
        imageUrl = in.readString();
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
    }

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
