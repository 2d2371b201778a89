/*
 * Watches its own height changes, which a resizing window produces when the soft keyboard opens or
 * closes. It reports them to listener through two reusable runnables posted to the view's message
 * queue.
 */
package com.cynovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 根布局：窗口随软键盘缩放（adjustResize）时，高度变小视为键盘弹出，变大视为键盘收起，
 * 通知 listener。通知在布局结束后再执行。
 */
public class SoftInputStateLayout extends LinearLayout {

	SoftInputStateListener listener;
	private final Runnable showRunnable = new SoftInputShowRunnable(this);
	private final Runnable hideRunnable = new SoftInputHideRunnable(this);

	public SoftInputStateLayout(Context context) {
		super(context);
	}

	public SoftInputStateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSoftInputStateListener(SoftInputStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout (old height 0) and a width change (rotation) are not keyboard changes.
		if (oldh == 0 || w != oldw) {
			return;
		}
		// When the height is unchanged, neither runnable is posted.
		if (h < oldh) {
			post(showRunnable);
		} else if (h > oldh) {
			post(hideRunnable);
		}
	}
}
