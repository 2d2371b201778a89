package com.cynovia.gamecenter;

import java.util.List;

/**
 * Items are fetched either for an id (category, topic or recommend) from an offset, or page-wise.
 */
public abstract class ListLoader<T> {
    public abstract List<T> loadRange(long categoryId, long offset, int pageSize);
    public abstract List<T> loadPage(long since, int pageSize);
}
