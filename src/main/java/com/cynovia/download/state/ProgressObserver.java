package com.cynovia.download.state;

import com.cynovia.download.DownloadInfo;

import java.util.Observable;
import java.util.Observer;

/**
 * On any download-manager change, this looks up the game's download again and observes its row. No
 * download for the package means nothing to observe yet.
 */
class ProgressObserver implements Observer {

    final StateController controller;

    ProgressObserver(StateController controller) {
        this.controller = controller;
    }

    @Override
    public void update(Observable observable, Object data) {
        DownloadInfo info = controller.downloader.queryByPackageName(controller.gameInfo
                .getPackageName());
        if (info != null) {
            this.controller.observeDownload(info.getId());
        }
    }
}
