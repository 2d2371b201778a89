/*
 * Entry point for image loads: holds the memory cache, file store and downloader that LoadTask
 * uses, plus a lock and flag that pause loading.
 */
package com.cynovia.webimageview;

import android.content.Context;
import android.graphics.Bitmap;

import com.cynovia.webimageview.impl.DefaultBitmapMemoryCache;
import com.cynovia.webimageview.impl.DefaultFileDownloader;
import com.cynovia.webimageview.impl.DefaultImageStore;

public class WebImageLoader {
	
	/**
	 * lock and loadingAllowed are read by each LoadTask before it loads.
	 */
	Object lock =  new Object ();  
	boolean loadingAllowed = true;  

	BitmapMemoryCache memoryCache;
	ImageStore imageStore;
	FileDownloader downloader;

	public WebImageLoader(Context context) {
		memoryCache = new DefaultBitmapMemoryCache (context);
		imageStore = new DefaultImageStore(context);
		downloader = new DefaultFileDownloader();
	}

	public void load(String url, ImageLoadListener listener) {
		// A cache hit is delivered synchronously on the caller's thread; a miss queues a LoadTask
		// on the shared executor, which later posts the result to the UI thread.
		Bitmap bitmap = memoryCache.getBitmap(url);
		if(bitmap == null){
			ImageLoadExecutor.getInstance().execute(new LoadTask(this, url, listener));
		}else{
			listener.onLoadSucceeded(url, bitmap);
		}
	}

}
