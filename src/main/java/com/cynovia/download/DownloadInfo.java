/*
 * Plain holder for one download row. The setters named after table columns (setLocalFilename,
 * setBytesSoFar, setTotalSize) write the fields read by getLocalPath, getCurrentBytes and
 * getTotalBytes. setTotalBytes is a second setter for the same total.
 */
package com.cynovia.download;

/**
 * 一条下载记录：状态为原始状态码，本地路径与字节数取自下载表。
 */
public class DownloadInfo {

    private long id;
    /**
     * Raw status code as stored in the table, with no mapping here.
     */
    private int status;
    private String title;
    private String mediaType;
    private String localPath;
    /**
     * Bytes received so far, paired with totalBytes to give progress, for example 512000 of
     * 2048000.
     */
    private long currentBytes;
    private long totalBytes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /** 设置 {@link #getLocalPath()} 返回的本地文件路径。 */
    public void setLocalFilename(String localFilename) {
        // Stores into localPath; there is no separate filename field.
        this.localPath = localFilename;
    }

    public String getLocalPath() {
        return localPath;
    }

    /** 设置 {@link #getCurrentBytes()} 返回的已下载字节数。 */
    public void setBytesSoFar(long bytesSoFar) {
        this.currentBytes = bytesSoFar;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    /** 设置 {@link #getTotalBytes()} 返回的总字节数。 */
    public void setTotalSize(long totalSize) {
        this.totalBytes = totalSize;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * Writes the same field as setTotalSize; whichever setter runs last wins.
     */
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
