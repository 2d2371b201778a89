package com.cynovia.gamecenter;

import java.util.List;

/**
 * Items are fetched either between two range bounds with a limit, or page-wise.
 */
public abstract class ListLoader<T> {
    public abstract List<T> loadRange(long rangeStart, long rangeEnd, int limit);
    public abstract List<T> loadPage(long size, int pageSize);
}
