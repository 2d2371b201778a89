/*
 * Receives keyboard hidden and shown callbacks, which SoftInputStateLayout's runnables deliver.
 */
package com.cynovia.view;

public interface SoftInputStateListener {
	void onKeyboardHidden();
	void onKeyboardShown();
}
