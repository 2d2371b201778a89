/*
 * A single query telling whether the device is on a cellular network.
 */
package com.cynovia.download;

public interface NetworkStateChecker {

    boolean isCellularNetwork();
}
