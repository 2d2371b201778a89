/*
 * A plain mutable holder with a getter and setter per field and no checks; fields stay 0 or null
 * until set.
 */
package com.cynovia.model;

/**
 * 待上报的统计记录：行 _id、统计数据和上报地址。
 */
public class AnalysisGameInfo {
    private int rowId;
    private String data;
    private String url;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
