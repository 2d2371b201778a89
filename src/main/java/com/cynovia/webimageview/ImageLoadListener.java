/*
 * Receives load results; its width and height set the decode size.
 */
package com.cynovia.webimageview;

import android.graphics.Bitmap;

public interface ImageLoadListener {

	void onLoadSucceeded(String url, Bitmap bitmap);

	void onLoadFailed(String url);
	
	int getWidth();

	int getHeight();

}
