/*
 * Callback interface with one no-argument execute method.
 */
package com.cynovia.view;

public interface ItemAction {
    void execute();
}
