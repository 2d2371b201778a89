package com.cynovia.view;

/**
 * Notified when a TimedValueAnimator starts, on each of its frames, and when it ends.
 */
public interface ImageLoadCallback {
	void onStart();
	void onUpdate(TimedValueAnimator animator);
	void onEnd();
}
