package com.cynovia.view;

/**
 * Notified when an image load starts, when it delivers a result, or when it is cancelled.
 */
public interface ImageLoadCallback {
	void onStart();
	void onResult(TimedValueAnimator animator);
	void onCancel();
}
