/*
 * Contract with start and stop callbacks; nothing here fixes their order or meaning.
 */
package com.cynovia.view;

public interface StateListener {

    void stop();
    void start();
}
