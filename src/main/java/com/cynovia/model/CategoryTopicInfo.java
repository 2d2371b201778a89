/*
 * A plain mutable holder with a getter and setter per field and no validation; unset strings are
 * null and topicId is 0.
 */
package com.cynovia.model;

/**
 * 分类或专题：图片 URL、banner 和描述文字。
 */
public class CategoryTopicInfo {
    private long topicId;
    private String title;
    private String pictureUrl;
    /**
     * Kept apart from pictureUrl, so a topic can carry two separate images.
     */
    private String bannerUrl;
    private String description;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
