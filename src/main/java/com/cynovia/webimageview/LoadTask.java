/*
 * Background load of one URL: waits while the loader disallows loading, asks the store for a
 * bitmap sized to the listener, and otherwise downloads into the store's file and decodes it
 * sampled to that size. A result goes into the memory cache and, like a failure, is posted to the
 * UI thread handler for the listener.
 */
package com.cynovia.webimageview;

import android.graphics.Bitmap;
import android.util.Log;

import com.cynovia.util.BitmapSampler;
import com.cynovia.util.UiThread;

import java.io.File;

final class LoadTask implements Runnable {

	final WebImageLoader loader;
	String url;
	ImageLoadListener listener;

	public LoadTask(WebImageLoader loader, String url,
			ImageLoadListener listener) {
		this.loader = loader;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			// The flag is re-checked after each wake-up, so the task goes on only once loading is
			// allowed again.
			while (!loader.loadingAllowed) {
				synchronized (loader.lock) {  
					loader.lock.wait();  
					Log.i("pauseLoading", "locked");
				}  
			}
			// Zero size when there is no listener; the size goes to both the store and the
			// sampler.
			int width = 0;
			int height = 0;
			if(listener != null){
				width = listener.getWidth();
				height = listener.getHeight();
			}
			Bitmap bitmap = loader.imageStore.getBitmap(url, width, height);
			if(bitmap == null){
				File file = loader.imageStore.getFile(url);
				loader.downloader.download(url, file);
				bitmap = BitmapSampler.decodeSampledBitmap(file.getAbsolutePath(), width, height);
			}
			if(bitmap != null){
				loader.memoryCache.putBitmap(url, bitmap);
				deliver(bitmap);
			}else{
				deliverFailure();
			}
		} catch (Exception e) {
			deliverFailure();
		}
	}

	private void deliver(Bitmap bitmap) {
		UiThread.getHandler().post(new DeliverBitmapTask(this, bitmap));
	}

	private void deliverFailure() {
		UiThread.getHandler().post(new DeliverFailureTask(this));
	}

}
