package com.cynovia.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewHelper {

	public static void setBackground(View v, Drawable b) {
		// Only API 16 and later take the JellyBeanViewHelper path; older versions use the
		// deprecated setter.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			JellyBeanViewHelper.setBackground(v, b);
		} else {
			v.setBackgroundDrawable(b);
		}
	}

	public static void postOnAnimation(View v, Runnable r) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			JellyBeanViewHelper.postOnAnimation(v, r);
		} else {
			// Roughly one frame at 60 fps on older platforms
			v.postDelayed(r, 16);
		}
	}

}
