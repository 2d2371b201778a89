/*
 * Holds one push message: type, title, content, a time string, a read flag kept as an int, and
 * action and data strings. Action and data have getters but no setters in this class.
 */
package com.cynovia.model;

/**
 * 推送消息。read 为已读标记。
 */
public class PayLoadInfo {
    private int type;
    private String title;
    private String content;
    private String time;
    /**
     * Stored as an int rather than a boolean, so callers compare it against numeric values.
     */
    private int read;
    private String action;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }
}
