/*
 * URL-keyed bitmap cache that WebImageLoader checks before queueing a load.
 */
package com.cynovia.webimageview;

import android.graphics.Bitmap;

public interface BitmapMemoryCache {
	
	Bitmap getBitmap(String url);
	
	void putBitmap(String url, Bitmap bitmap);

}
