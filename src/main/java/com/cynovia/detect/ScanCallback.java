/*
 * Receives the outcome of a package scan: either done, with a success flag, or failed.
 */
package com.cynovia.detect;

public interface ScanCallback {

    public void onScanDone(boolean isSuccess);

    public void onScanFailed();
}
