/*
 * Single hook through which a paging list adapter asks its owner to fetch the next page.
 */
package com.cynovia.adapter;

/**
 * 分页回调：RowPagingAdapter 显示底部分页行时调用。
 */
public interface AdapterCallback {
    void onLoadMore();
}
