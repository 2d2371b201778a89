package com.cynovia.model;

/**
 * 游戏评论。userName 存 uid，imageUrl 存评论正文，avatarUrl 存格式化后的时间，date 存头像序号。
 */
public class CommentInfo {
    private String userName;
    private long commentId;
    private String date;
    private String imageUrl;
    private String content;
    private String avatarUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** 返回 setCommentId 设置的评论 id。 */
    public long getId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
