/*
 * Collects the column values for one new download row. toContentValues then adds the owner
 * package, the collected request headers, a starting status and a timestamp. The download service
 * later reads uri, hint, headers, title, app_package_name and allowed_network_types back from that
 * row.
 */
package com.cynovia.download;

import android.content.ContentValues;
import android.net.Uri;

/**
 * 一个新的下载请求，{@link #toContentValues(String)} 把它变成下载表的一行。
 */
public class DownloadRequest2 {

    private final ContentValues values = new ContentValues();
    /**
     * Each header is one "Name: value" line ending in a newline, the form the download service
     * splits on "\n" and ": ".
     */
    private final StringBuilder headers = new StringBuilder();

    public DownloadRequest2(Uri uri) {
        values.put("uri", uri.toString());
    }

    /** 下载到的目录。 */
    public void setDestinationUri(Uri directory) {
        values.put("hint", directory.toString());
        // hint holds only the directory; the service builds the file from that path plus a name
        // taken from the URL or the package.
        values.put("destination", 4);
    }

    public void setTitle(CharSequence title) {
        values.put("title", title == null ? null : title.toString());
    }

    public void setNotificationVisibility(int visibility) {
        values.put("visibility", visibility);
    }

    public void setPackageName(String packageName) {
        values.put("app_package_name", packageName);
    }

    /** 描述即游戏图标的地址。 */
    public void setDescription(String description) {
        values.put("description", description);
        values.put("app_icon_url", description);
    }

    public void setGameId(long gameId) {
        values.put("game_id", gameId);
    }

    public void setHasGuide(boolean hasGuide) {
        values.put("has_guide", hasGuide ? 1 : 0);
    }

    public void addRequestHeader(String header, String value) {
        headers.append(header).append(": ").append(value).append('\n');
    }

    /** 2 表示只在 Wi-Fi 下下载。 */
    public void setAllowedNetworkTypes(int types) {
        values.put("allowed_network_types", types);
    }

    public ContentValues toContentValues(String ownerPackage) {
        // The row starts at status 190, one of the two statuses the service's scan starts, and
        // lastmod drives the newest-first order of DownloadRequest.
        ContentValues row = new ContentValues(values);
        row.put("notificationpackage", ownerPackage);
        row.put("headers", headers.toString());
        row.put("status", 190);
        row.put("lastmod", System.currentTimeMillis());
        return row;
    }
}
