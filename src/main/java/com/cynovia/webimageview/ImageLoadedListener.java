/*
 * Single-method callback; WebImageView installs one that passes the shown view to its ImageLoader.
 */
package com.cynovia.webimageview;

/**
 * WebImageView 显示了下载好的图片之后回调。
 */
public interface ImageLoadedListener {

    void onLoaded(WebImageView view);

}
