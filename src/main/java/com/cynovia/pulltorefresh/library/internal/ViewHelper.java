/*
 * Calls the View API that fits the running platform level: JellyBean and later go through
 * JellyBeanViewHelper, and older releases use the legacy calls.
 */
package com.cynovia.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewHelper {

	public static void setBackground(View view, Drawable background) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			JellyBeanViewHelper.setBackground(view, background);
		} else {
			// Pre-JellyBean path, using the older background setter.
			view.setBackgroundDrawable(background);
		}
	}

	public static void postOnAnimation(View view, Runnable runnable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			JellyBeanViewHelper.postOnAnimation(view, runnable);
		} else {
			// Roughly one frame at 60 fps on older platforms
			view.postDelayed(runnable, 16);
		}
	}

}
