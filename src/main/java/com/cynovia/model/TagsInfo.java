/*
 * Holds a tag's long id and name, set and read through plain accessors with no validation.
 */
package com.cynovia.model;

/**
 * 游戏标签。id 为标签 id（作为专题 id 使用）。
 */
public class TagsInfo {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
