/*
 * Keeps downloaded images as files named by the MD5 of their address in the settings' image cache
 * folder, and decodes one back, sampled to a requested size.
 */
package com.cynovia.webimageview.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.util.BitmapSampler;
import com.cynovia.util.Md5Util;
import com.cynovia.webimageview.ImageStore;

import java.io.File;

/**
 * 图片文件缓存：文件放在 SettingsPrefs.getImageCacheDir()，文件名是地址的 MD5。
 */
public class DefaultImageStore implements ImageStore {

    /**
     * The context is not used.
     */
    public DefaultImageStore(Context context) {
    }

    @Override
    public File getFile(String url) {
        // The path depends only on the address and the cache folder; neither the folder nor the
        // file is created here.
        return new File(SettingsPrefs.getImageCacheDir(), Md5Util.md5ForString(url));
    }

    /**
     * 文件不存在、为空或无法解码时返回 null。
     */
    @Override
    public Bitmap getBitmap(String url, int width, int height) {
        File file = getFile(url);
        // The length check keeps an empty, half-made file away from the decoder.
        if (!file.isFile() || file.length() == 0) {
            return null;
        }
        return BitmapSampler.decodeSampledBitmap(file.getAbsolutePath(), width, height);
    }

}
