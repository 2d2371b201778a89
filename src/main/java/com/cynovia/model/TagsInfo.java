package com.cynovia.model;

/**
 * 游戏标签。count 存标签 id（作为专题 id 使用）。
 */
public class TagsInfo {
    private long count;
    private String name;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
