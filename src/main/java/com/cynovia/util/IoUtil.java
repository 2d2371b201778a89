/*
 * Closes a Closeable; null is ignored, and an IOException is printed instead of thrown.
 */
package com.cynovia.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
