/*
 * Links one game's download and install status to a status label and progress bar. bind stores the
 * views, registers for download-manager and local-game notices, and picks the first callback
 * phase. After that, changes to the watched download row and local-game notices become callback
 * transitions. Callbacks call switchState, which posts a progress redraw to the UI handler. unbind
 * removes the row observer and both registrations made by bind.
 */
package com.cynovia.download.state;

import android.content.ContentUris;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.DownloadInfo;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadProvider;
import com.cynovia.model.GameInfo;
import com.cynovia.model.StateNoticeInfo;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.util.UiThread;

import java.util.Observer;

public class StateController {

    protected Context context;

    protected GameInfo gameInfo;

    protected ProgressBar progressBar;

    protected TextView statusText;

    protected DownloadManagerHelper downloader;

    protected LocalGameDao localGameDao;

    protected ContentObserver contentObserver;

    /**
     * On download-manager changes, it looks up the game's download again and moves the row
     * observer to it.
     */
    private Observer downloadObserver = new ProgressObserver(this);

    /**
     * Receives local-game notices and passes them to onStateNotice.
     */
    private Observer localGameObserver = new StateObserver(this);

    /**
     * The current phase. Status notices and clicks are forwarded to it, and switchState replaces
     * it. It stays null until updateState runs with a non-null gameInfo.
     */
    DownloadCallback callback;

    /**
     * A single shared Runnable. A second switchState before the first post runs overwrites its
     * values, so both runs draw the latest ones.
     */
    private ProgressUpdater progressUpdater = new ProgressUpdater(this);
    
    /**
     * Views and context are stored before the observers are registered and before updateState
     * runs, because both read them. A null gameInfo leaves callback null, so later notices and
     * refresh do nothing.
     */
    public void bind(GameInfo gameInfo, TextView statusText, ProgressBar progressBar, Context context) {
        this.gameInfo = gameInfo;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.context = context;

        this.downloader = DownloadManagerHelper.getInstance();
        downloader.addObserver(downloadObserver);

        LocalGameDao.registerObserver(localGameObserver);

        // localGameDao must exist before updateState, which calls hasLocalGame on it.
        this.localGameDao = new LocalGameDao();

        updateState();
    }

    /**
     * Replays a click on the current phase with a freshly queried download, which is null when the
     * package has no download.
     */
    public void refresh() {
        if (callback != null) {
            DownloadInfo info = downloader.queryByPackageName(gameInfo.getPackageName());
            callback.onClick(info);
        }
    }

    final void onDownloadChanged() {
        if (gameInfo != null) {
            final DownloadInfo info = downloader.queryByPackageName(gameInfo.getPackageName());
            if (info != null) {
            	// A row with a total of 0 or less takes the game's listed size. For example, total
            	// 0 with a game size of 50000000 becomes 50000000 before dispatch.
            	if (info.getTotalBytes() <= 0) {
            		info.setTotalBytes(gameInfo.getSize());
            	}
                dispatchStatus(info);
            }
        }
    }

    /**
     * Only notices whose package name equals this game's package name apply. They carry a fresh
     * DownloadInfo, not the download row.
     */
    void onStateNotice(StateNoticeInfo notice) {
        if (gameInfo == null || !notice.getPackageName().equals(gameInfo.getPackageName())) {
            return;
        }

        // Notice state 3 goes to onInstalled and state 4 to onUninstalled. Any other state is
        // ignored.
        if (notice.getState() == 3) {
            notifyInstalled(new DownloadInfo());
        } else if (notice.getState() == 4) {
            notifyUninstalled(new DownloadInfo());
        }
    }

    private void updateState() {
        if (gameInfo != null) {
        	// Starts from the game's listed size and zero progress, and an installed game keeps
        	// these values. A download row uses its own total when that is positive, else the
        	// listed size. For example, a total of -1 with a size of 20000 gives 20000.
        	long total = gameInfo.getSize();
        	long current = 0;

            if (localGameDao.hasLocalGame(gameInfo.getPackageName())) {
                callback = new OpenCallback(StateController.this);
            } else {
            	DownloadInfo info = downloader.queryByPackageName(gameInfo.getPackageName());
                if (info != null) {
                	long size = info.getTotalBytes();
                	total = size > 0 ? size : gameInfo.getSize();
                	
                    current = info.getCurrentBytes();
                    // createCallback gives ErrorCallback for statuses outside its three groups.
                    callback = createCallback(info.getStatus());
                    observeDownload(info.getId());
                } else {
                    callback = new DownloadStartCallback(StateController.this);
                }
            }

            // This first draw is done directly on the calling thread, not posted through
            // progressUpdater.
            callback.onProgress(total, current);
        }
    }

    /**
     * Registers on the row URI and its descendants. The previous observer is unregistered first,
     * so only the latest one stays, and that is the one unbind unregisters.
     */
    void observeDownload(long id) {
        // Without this step, each new id would leave an older observer registered and still
        // calling onDownloadChanged.
        if (contentObserver != null) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }
        // new Handler() uses the calling thread's Looper, so onChange runs on that thread, and the
        // constructor throws if that thread has no Looper.
        contentObserver = new ContentChangeObserver(StateController.this, new Handler());
        Uri downloadUri = ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id);
        context.getContentResolver().registerContentObserver(downloadUri, true, contentObserver);
    }

    /**
     * These status groups match dispatchStatus and DownloadState.forStatus, so change all three
     * together. Any other status, such as the HTTP code of a failed transfer, gets ErrorCallback.
     */
    private DownloadCallback createCallback(int status) {
        DownloadCallback callback = null;
        switch (status) {
            case 1:
            case 2:
            case 190:
            case 192:
                callback = new DownloadingCallback(StateController.this);
                break;

            case 3:
            case 4:
            case 193:
            case 194:
            case 195:
            case 196:
                callback = new ErrorCallback(StateController.this);
                break;

            case 8:
            case 200:
                callback = new InstallCallback(StateController.this);
                break;

            default:
                callback = new ErrorCallback(StateController.this);
                break;
        }
        return callback;
    }

    /**
     * Statuses outside the three groups are dropped. The second group goes to onPaused.
     */
    private void dispatchStatus(DownloadInfo info) {
        int status = info.getStatus();
        switch (status) {
            case 1:
            case 2:
            case 190:
            case 192:
                notifyDownloading(info);
                break;

            case 3:
            case 4:
            case 193:
            case 194:
            case 195:
            case 196:
                notifyPaused(info);
                break;

            case 8:
            case 200:
                notifyDownloaded(info);
                break;
        }
    }

    private void notifyDownloading(DownloadInfo info) {
        callback.onDownloading(info);
    }

    private void notifyPaused(DownloadInfo info) {
        callback.onPaused(info);
    }

    private void notifyDownloaded(DownloadInfo info) {
        callback.onDownloaded(info);
    }

    private void notifyInstalled(DownloadInfo info) {
        callback.onInstalled(info);
    }

    private void notifyUninstalled(DownloadInfo info) {
        callback.onUninstalled(info);
    }

    protected void switchState(DownloadCallback newState, DownloadInfo info) {
        this.callback = newState;

        // The total comes from the info when it is positive, else from the game's listed size.
        // With no info, progress starts at 0. For example, a total of 0 with 300 bytes read gives
        // the game size and 300.
        if (info != null) {
        	if (info.getTotalBytes() > 0) {
        		progressUpdater.setProgress(info.getTotalBytes(), info.getCurrentBytes());
        	} else {
        		progressUpdater.setProgress(gameInfo.getSize(), info.getCurrentBytes());
        	}
        } else {
        	progressUpdater.setProgress(gameInfo.getSize(), 0);
        }
        // run reads callback only when it executes, so the redraw uses the phase that was just
        // set.
        UiThread.getHandler().post(progressUpdater);
    }

    public void unbind() {
        if (context != null && contentObserver != null) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }

        if (localGameObserver != null) {
            LocalGameDao.unregisterObserver(localGameObserver);
        }

        if (downloadObserver != null) {
            DownloadManagerHelper.removeObserver(downloadObserver);
        }
    }
}
