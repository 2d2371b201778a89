/*
 * A plain mutable holder for one comment, with no checks; every field except the id is a string,
 * including the avatar index.
 */
package com.cynovia.model;

/**
 * 游戏评论。time 为格式化后的时间，avatarIndex 为头像序号，nickname 为显示的昵称。
 */
public class CommentInfo {
    private String uid;
    /**
     * Read back through getId, so this field's getter and setter have different names.
     */
    private long commentId;
    private String avatarIndex;
    private String content;
    private String nickname;
    private String time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** 返回 setCommentId 设置的评论 id。 */
    public long getId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getAvatarIndex() {
        return avatarIndex;
    }

    public void setAvatarIndex(String avatarIndex) {
        this.avatarIndex = avatarIndex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
