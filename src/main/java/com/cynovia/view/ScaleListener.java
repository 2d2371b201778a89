/*
 * Interface with no methods; ReflectionScaler only stores an instance of it.
 */
package com.cynovia.view;

public interface ScaleListener {
}
