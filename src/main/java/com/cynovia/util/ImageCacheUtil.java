/*
 * Clears the WebImageView memory cache and empties the three image cache directories from
 * SettingsPrefs, keeping the directories themselves.
 */
package com.cynovia.util;

import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.webimageview.WebImageView;

import java.io.File;

/**
 * 图片缓存清理。
 */
public class ImageCacheUtil {

    /**
     * 清空图片内存缓存，并删除各图片缓存目录里的文件（外部存储未挂载时跳过外部目录）。
     */
    public static void releaseCache() {
        WebImageView.clearMemoryCache();
        deleteFiles(SettingsPrefs.getImageCacheDir());
        deleteFiles(SettingsPrefs.getExternalImageCacheDir());
        deleteFiles(SettingsPrefs.getInternalImageCacheDir());
    }

    private static void deleteFiles(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Subdirectories are emptied first so the following delete can remove them; a null
        // directory or a failed listing is skipped.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }

}
