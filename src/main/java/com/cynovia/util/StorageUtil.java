/*
 * Reports free and total bytes of the internal data partition and of primary external storage as
 * StatFs block counts times block size, and formats byte counts for display. The external methods
 * return -1 when external storage is not mounted, so callers must check for that value before
 * using it.
 */
package com.cynovia.util;

import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.cynovia.gamecenter.AppContextHolder;

import java.io.File;

public class StorageUtil {

    /**
     * 得到手机的可用空间
     * 
     * @return 可用空间的大小，单位byte
     */
    public static long getAvailableInternalSize() {
        File path = Environment.getDataDirectory();
        final StatFs statFs = new StatFs(path.getPath());
        // The block values are widened to long before multiplying, so large partitions do not
        // overflow int; e.g. 1,000,000 free blocks of 4096 bytes gives 4,096,000,000.
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 得到手机的总空间
     * 
     * @return 总空间的大小，单位byte
     */
    public static long getTotalInternalSize() {
        File path = Environment.getDataDirectory();
        final StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 得到SDCard的可用空间
     * 
     * @return 可用空间的大小，单位byte
     */
    public static long getAvailableExternalSize() {
        // -1 marks storage that is not mounted.
        long size = -1;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            final StatFs statFs = new StatFs(path.getPath());
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            size = availableBlocks * blockSize;
        }
        return size;
    }

    /**
     * 得到SDCard的总空间
     * 
     * @return 总空间的大小，单位byte
     */
    public static long getTotalExternalSize() {
        long size = -1;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            final StatFs statFs = new StatFs(path.getPath());
            long blockSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            size = totalBlocks * blockSize;
        }
        return size;
    }

    /**
     * 判断Sdcard是否已经挂载
     */
    private static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount is treated as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Formats the value with localized units such as KB or MB through
     * android.text.format.Formatter.
     */
    public static String formatFileSize(long filesize) {
        return Formatter.formatFileSize(AppContextHolder.getContext(), filesize);
    }

}
