/*
 * Told by ScanCallbackAdapter when a package scan has completed.
 */
package com.cynovia.detect;

public interface ScanListener {

    public void onScanComplete();

}
