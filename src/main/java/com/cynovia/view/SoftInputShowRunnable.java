/*
 * Calls onKeyboardShown on the layout's listener, checked when it runs, so a missing listener is
 * skipped.
 */
package com.cynovia.view;

class SoftInputShowRunnable implements Runnable {
	final SoftInputStateLayout layout;

	SoftInputShowRunnable(SoftInputStateLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		if (this.layout.listener != null) {
			this.layout.listener.onKeyboardShown();
		}
	}
}
