/*
 * Response wrapper for the header-picture recommendation: a timestamp plus two lists of
 * HeadPictureRecommenInfo. The lists are stored and returned as given, so callers share the same
 * list objects and must handle null when a list was never set.
 */
package com.cynovia.model;

import java.util.List;

/**
 * 头图推荐结果：highlights 为头图，items 为推荐位。
 */
public class HeadPictureRecommendResult {
    private long timestamp;
    private List<HeadPictureRecommenInfo> highlights;
    private List<HeadPictureRecommenInfo> items;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<HeadPictureRecommenInfo> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<HeadPictureRecommenInfo> highlights) {
        this.highlights = highlights;
    }

    public List<HeadPictureRecommenInfo> getItems() {
        return items;
    }

    public void setItems(List<HeadPictureRecommenInfo> items) {
        this.items = items;
    }
}
