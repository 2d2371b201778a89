/*
 * Copies a URL into a file; LoadTask calls it when the store lacks the bitmap.
 */
package com.cynovia.webimageview;

import java.io.File;
import java.io.IOException;

public interface FileDownloader {
	
	void download(String url, File to) throws IOException;

}
