/*
 * Logs a warning that tells users of a deprecated attribute to switch to its replacement.
 */
package com.cynovia.pulltorefresh.library.internal;

import android.util.Log;

public class DeprecationLogger {

	public static void warnDeprecatedAttr(String old_attr, String new_attr) {
		Log.w("PullToRefresh", "You're using the deprecated "
				+ old_attr + " attr, please switch over to " + new_attr);
	}

}
