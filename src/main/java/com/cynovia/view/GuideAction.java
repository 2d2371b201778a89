/*
 * Callback with one no-argument execute method, implemented by GuideOpenAction.
 */
package com.cynovia.view;

public interface GuideAction {
    void execute();

}
