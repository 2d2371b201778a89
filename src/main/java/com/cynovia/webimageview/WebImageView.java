/*
 * Binds a web address to an ImageView: setImageUrl first puts back the default image, or clears
 * the view, then asks one process-wide WebImageLoader to load the address and report to this
 * view's ViewImageListener. That loader is created lazily from the application context, and every
 * access to it holds the class lock. The package-visible fields let code in the same package read
 * the current address, store the result and call back. The listener installed in init reads
 * imageHandler only when it fires, so setImageHandler may be called before or after a load starts.
 */
package com.cynovia.webimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cynovia.view.ImageLoader;
import com.cynovia.webimageview.impl.DefaultBitmapMemoryCache;

/**
 * 显示网络图片的 ImageView：setImageUrl 先显示默认图，再通过全局共享的 WebImageLoader
 * （内存缓存、本地文件、下载）加载，加载完成后在 UI 线程显示，并交给 ImageLoader 做后处理。
 */
public class WebImageView extends ImageView {

    /**
     * Shared by every WebImageView in the process. It is only read or assigned inside synchronized
     * (WebImageView.class).
     */
    private static WebImageLoader sharedLoader;

    /** 当前要显示的地址，ViewImageListener 用它丢弃过期的结果 */
    String imageUrl;
    /** 最近一次加载成功的图片，由 ViewUpdateTask 设置到 View 上 */
    Bitmap loadedBitmap;
    /** 图片显示之后的回调 */
    ImageLoadedListener loadListener;

    private int defaultImageResource;
    private ImageLoader imageHandler;
    private final ViewImageListener imageListener = new ViewImageListener(this);

    public WebImageView(Context context) {
        super(context);
        init();
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        loadListener = new ImageLoadedListener() {
            @Override
            public void onLoaded(WebImageView view) {
                if (imageHandler != null) {
                    imageHandler.loadImage(view);
                }
            }
        };
    }

    /**
     * 图片加载出来之前（以及地址为空时）显示的图片。
     */
    public void setDefaultImageResource(int resId) {
        defaultImageResource = resId;
        // Replaces the picture only while no download is shown. A resId of 0 means there is no
        // default.
        if (loadedBitmap == null && resId != 0) {
            setImageResource(resId);
        }
    }

    /**
     * 图片显示后对 View 做的处理（缩放、裁剪等），可为 null。
     */
    public void setImageHandler(ImageLoader handler) {
        imageHandler = handler;
    }

    /**
     * 加载并显示该地址的图片。地址与当前相同时不重复加载。
     */
    public void setImageUrl(String url) {
        // Skips the work only when a bitmap for the same address is already shown; a load still
        // pending for the same address is started again. TextUtils.equals treats two nulls as
        // equal.
        if (loadedBitmap != null && TextUtils.equals(url, imageUrl)) {
            return;
        }
        imageUrl = url;
        // Cleared so that, until the new image arrives, setDefaultImageResource may show its
        // placeholder again.
        loadedBitmap = null;
        if (defaultImageResource != 0) {
            setImageResource(defaultImageResource);
        } else {
            setImageDrawable(null);
        }
        // A null or empty address keeps the placeholder, or the blank view, and starts no load.
        if (!TextUtils.isEmpty(url)) {
            getLoader(getContext()).load(url, imageListener);
        }
    }

    /**
     * 清空共享的内存缓存（不影响已显示的图片）。
     */
    public static void clearMemoryCache() {
        synchronized (WebImageView.class) {
            // Only the default LRU cache can be emptied; any other BitmapMemoryCache is left
            // alone. Nothing happens if no view has loaded yet, because the loader does not exist.
            if (sharedLoader != null && sharedLoader.memoryCache instanceof DefaultBitmapMemoryCache) {
                ((DefaultBitmapMemoryCache) sharedLoader.memoryCache).evictAll();
            }
        }
    }

    private static WebImageLoader getLoader(Context context) {
        synchronized (WebImageView.class) {
            if (sharedLoader == null) {
                // The application context keeps the long-lived loader from holding on to the first
                // caller's activity.
                sharedLoader = new WebImageLoader(context.getApplicationContext());
            }
            return sharedLoader;
        }
    }

}
