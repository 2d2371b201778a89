/*
 * A Runnable that stores the last total and downloaded byte counts and, when run, passes them to
 * whichever callback the controller holds at that moment.
 */
package com.cynovia.download.state;

class ProgressUpdater implements Runnable {

    final StateController controller;

    private long total;
    private long downloaded;

    ProgressUpdater(StateController controller) {
        this.controller = controller;
    }

    public void setProgress(long total, long downloaded) {
        this.total = total;
        this.downloaded = downloaded;
    }

    @Override
    public void run() {
        this.controller.callback.onProgress(total, downloaded);
    }
}
