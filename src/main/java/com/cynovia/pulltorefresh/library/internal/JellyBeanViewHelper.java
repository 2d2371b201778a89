/*
 * Static pass-throughs to the View methods setBackground and postOnAnimation, which need API level
 * 16 or higher on the running device.
 */
package com.cynovia.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * API 16+ 的 View 方法，供 ViewHelper 调用。
 */
public class JellyBeanViewHelper {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

}
