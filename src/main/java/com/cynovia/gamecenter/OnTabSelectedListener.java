/*
 * Callback the host activity implements, so that MainTabFragment can pass it a sliding-menu touch
 * mode on each page change.
 */
package com.cynovia.gamecenter;

public interface OnTabSelectedListener {
	public void onTabSelected(int touchMode);
}
