/*
 * Wraps a provider cursor so the status, reason and local_uri columns read differently from what
 * is stored. Status and reason are both derived from the raw status column. Reason is only
 * meaningful for failed or paused rows. local_uri becomes a file uri for file destinations and a
 * content uri under baseUri otherwise. Every other column passes through unchanged.
 */
package com.cynovia.download;

import android.app.DownloadManager;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;

import java.io.File;

/**
 * A cursor wrapper that translates the status stored by the provider into a public status, computes the reason
 * column from that status and computes the local_uri column of a download from its destination, file name or _id.
 */
class DownloadCursor extends CursorWrapper {

    /**
     * Used only for rows whose destination is not a file path, as the parent of the row's content
     * uri.
     */
    private Uri baseUri;

    public DownloadCursor(Cursor cursor, Uri baseUri) {
        super(cursor);
        this.baseUri = baseUri;
    }

    /**
     * @see android.database.CursorWrapper#getInt(int)
     */
    @Override
    public int getInt(int columnIndex) {
        // Routing int reads through getLong makes getInt on status and reason return the
        // translated values too.
        return (int) getLong(columnIndex);
    }

    /**
     * @see android.database.CursorWrapper#getLong(int)
     */
    @Override
    public long getLong(int columnIndex) {
        // The reason column's stored value is ignored; it is rebuilt from the raw status.
        // super.getInt is required here, because this.getInt would return the already translated
        // status.
        if (getColumnName(columnIndex).equals("reason")) {
            return getReason(super.getInt(getColumnIndex("status")));
        } else if (getColumnName(columnIndex).equals("status")) {
            // For example a raw 195 reads as STATUS_PAUSED and a raw 404 as STATUS_FAILED.
            return toPublicStatus(super.getInt(getColumnIndex("status")));
        } else {
            return super.getLong(columnIndex);
        }
    }

    /**
     * @see android.database.CursorWrapper#getString(int)
     */
    @Override
    public String getString(int columnIndex) {
        // local_uri is computed; the provider's own value for it is never returned.
        if (getColumnName(columnIndex).equals("local_uri")) {
            return getLocalUri();
        } else {
            return super.getString(columnIndex);
        }
    }

    /**
     * Constructs a uri for a downloaded file from its file name or its id
     */
    private String getLocalUri() {
        long destinationType = getLong(getColumnIndex("destination"));
        String localUri = null;
        // Destination 4, 0 or 6 builds a file uri from local_filename. Any other value gives
        // baseUri with _id appended, so id 12 becomes baseUri/12.
        if (destinationType == 4 ||
            destinationType == 0 ||
            destinationType == 6) {
            localUri = getString(getColumnIndex("local_filename"));
            // A row with no file name yet has no local uri.
            if (localUri == null) {
                return null;
            } else {
                localUri = Uri.fromFile(new File(localUri)).toString();
            }
        } else {
            long id = getLong(getColumnIndex("_id"));
            localUri = ContentUris.withAppendedId(baseUri, id).toString();
        }
        return localUri;
    }

    private long getReason(int status) {
        // Only failed and paused rows get a nonzero reason; pending, running and successful rows
        // all read 0.
        switch (toPublicStatus(status)) {
            case DownloadManager.STATUS_FAILED:
                return getErrorCode(status);

            case DownloadManager.STATUS_PAUSED:
                return getPausedReason(status);

            default:
                return 0L; // arbitrary value when status is not an error
        }
    }

    private long getPausedReason(int status) {
        // Raw 193 is a paused status but has no case here, so its reason is PAUSED_UNKNOWN.
        switch (status) {
            case 194:
                return DownloadManager.PAUSED_WAITING_TO_RETRY;

            case 195:
                return DownloadManager.PAUSED_WAITING_FOR_NETWORK;

            case 196:
                return DownloadManager.PAUSED_QUEUED_FOR_WIFI;

            default:
                return DownloadManager.PAUSED_UNKNOWN;
        }
    }

    private long getErrorCode(int status) {
        // HTTP codes pass through unchanged, so 404 reads 404. Values 488 to 499 fall outside this
        // range and are mapped by the switch below, so 488 gives ERROR_FILE_ALREADY_EXISTS.
        if ((400 <= status && status < 488) || (500 <= status && status < 600)) {
            // HTTP status code
            return status;
        }

        switch (status) {
        case 198:
            return DownloadManager.ERROR_INSUFFICIENT_SPACE;
        case 199:
            return DownloadManager.ERROR_DEVICE_NOT_FOUND;
        case 488:
            return DownloadManager.ERROR_FILE_ALREADY_EXISTS;
        case 489:
            return DownloadManager.ERROR_CANNOT_RESUME;
        case 492:
            return DownloadManager.ERROR_FILE_ERROR;
        case 493:
        case 494:
            return DownloadManager.ERROR_UNHANDLED_HTTP_CODE;
        case 495:
            return DownloadManager.ERROR_HTTP_DATA_ERROR;
        case 497:
            return DownloadManager.ERROR_TOO_MANY_REDIRECTS;
        case 498:
            return 1010L;
        default:
            return DownloadManager.ERROR_UNKNOWN;

        }
    }

    /**
     * Translates the status stored by the provider into the public status.
     */
    private int toPublicStatus(int status) {
        // Any value not listed, such as 191 or 197, counts as failed.
        switch (status) {
            case 190:
                return DownloadManager.STATUS_PENDING;

            case 192:
                return DownloadManager.STATUS_RUNNING;

            case 193:
            case 194:
            case 195:
            case 196:
                return DownloadManager.STATUS_PAUSED;

            case 200:
                return DownloadManager.STATUS_SUCCESSFUL;

            default:
                // The assert runs only when assertions are enabled; either way the row reads as
                // failed.
                assert Downloads.isValidStatus(status);
                return DownloadManager.STATUS_FAILED;
        }
    }
}
