package com.cynovia.download;

import android.net.Uri;

/**
 * 下载表的 URI 与原始状态码。内部与外部 URI 指向同一张表（{@link DownloadProvider}）。
 */
public final class Downloads {

    public static final Uri CONTENT_URI = DownloadProvider.CONTENT_URI;

    public static final Uri EXTERNAL_CONTENT_URI = DownloadProvider.CONTENT_URI;

    /** 原始状态码为 1xx 至 5xx 的三位数。 */
    public static boolean isValidStatus(int status) {
        return status >= 100 && status < 600;
    }
}
