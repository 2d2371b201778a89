/*
 * Passes ScanTask results to ScanController's static listener and to the saved scan-done flag; a
 * failed scan changes neither.
 */
package com.cynovia.detect;

import com.cynovia.prefs.SettingsPrefs;

class ScanCallbackAdapter implements ScanCallback {

    final ScanController controller;

    ScanCallbackAdapter(ScanController controller) {
        this.controller = controller;
    }

    @Override
    public void onScanDone(boolean isSuccess) {

        if (controller.listener != null){
            controller.listener.onScanComplete();
        }
        // ScanTask always passes true here, so after one completed scan ScanController.start stops
        // scanning.
        SettingsPrefs.setScanDone(isSuccess);
    }

    @Override
    public void onScanFailed() {

    }
}
