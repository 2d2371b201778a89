/*
 * Fetches an address with HTTP GET into a file. It accepts only a 200 response, streams the body
 * into a ".tmp" file beside the target, then renames that file over the target, and removes the
 * partial file and closes the connection on every exit.
 */
package com.cynovia.webimageview.impl;

import com.cynovia.webimageview.FileDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用 HttpURLConnection GET 下载到文件。先写临时文件，成功后再改名，失败时不留下半个文件。
 */
public class DefaultFileDownloader implements FileDownloader {

    /**
     * In milliseconds, used both for connecting and for each read.
     */
    private static final int TIMEOUT = 15000;

    public DefaultFileDownloader() {
    }

    @Override
    public void download(String url, File to) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setInstanceFollowRedirects(true);
        // Placed in the target's own folder so the last step is a rename inside one directory.
        File temp = new File(to.getParentFile(), to.getName() + ".tmp");
        try {
            int code = connection.getResponseCode();
            // Any other status, including 206 or 304, becomes an IOException before a byte is
            // written.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            // renameTo may refuse while the target exists, so the old file is deleted and the
            // rename is tried once more; a second failure is reported.
            if (!temp.renameTo(to)) {
                to.delete();
                if (!temp.renameTo(to)) {
                    throw new IOException("cannot move " + temp + " to " + to);
                }
            }
        } finally {
            // After a successful rename the temp file no longer exists. After any failure this
            // removes whatever part was written.
            temp.delete();
            connection.disconnect();
        }
    }

}
