/*
 * LoadTask downloads into getFile's file whenever getBitmap returns null.
 */
package com.cynovia.webimageview;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageStore {

	File getFile(String url);

	Bitmap getBitmap(String url, int width, int height);

}
