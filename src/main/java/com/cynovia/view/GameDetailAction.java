/*
 * Callback with one no-argument execute method, implemented by GameDetailOpenAction.
 */
package com.cynovia.view;

public interface GameDetailAction {
    void execute();

}
