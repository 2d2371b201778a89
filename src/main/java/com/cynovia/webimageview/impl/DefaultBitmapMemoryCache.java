/*
 * LRU bitmap cache keyed by address, whose budget counts bytes rather than entries; a null key or
 * bitmap is ignored instead of reaching LruCache.
 */
package com.cynovia.webimageview.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.cynovia.webimageview.BitmapMemoryCache;

/**
 * 按字节数限制的图片内存缓存，容量为进程最大内存的 1/8。
 */
public class DefaultBitmapMemoryCache extends LruCache<String, Bitmap> implements BitmapMemoryCache {

    public DefaultBitmapMemoryCache(Context context) {
        // The cap is needed because LruCache takes an int. For example, a 256 MB heap gives
        // 268435456 / 8 = 33554432 bytes, a 32 MB budget.
        super((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String url, Bitmap bitmap) {
        // Must use the same unit as the budget, bytes, or eviction happens at the wrong point.
        return bitmap.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return url == null ? null : get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            put(url, bitmap);
        }
    }

}
