/*
 * Callback with one no-argument execute method; DeleteConfirmAction implements it.
 */
package com.cynovia.view;

public interface DeleteAction {
    void execute();

}
