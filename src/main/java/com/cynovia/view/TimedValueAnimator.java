/*
 * Moves a float from fromValue to toValue over duration milliseconds by posting itself to a
 * Handler again and again. Each run reads the uptime clock, passes the elapsed fraction through
 * the interpolator and reports the new value to an ImageLoadCallback. Set the values, duration and
 * listener before start(). The listener then gets onStart, an onUpdate for each step, and onEnd,
 * unless the run repeats or is cancelled.
 */
package com.cynovia.view;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.cynovia.util.UiThread;

public class TimedValueAnimator implements Runnable {

    private Handler handler;

    private float currentValue;

    private float toValue;

    private float fromValue;

    private long startTime;

    private long duration;

    private boolean cancelled;

    private ImageLoadCallback listener;

    private boolean repeating;

    private Interpolator interpolator;

    public TimedValueAnimator() {
        handler = UiThread.getHandler();
        interpolator = new LinearInterpolator();
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        currentValue = fromValue;
        cancelled = false;
        // The first step is queued rather than run here, so when start is called on the handler's
        // own thread, onStart reaches the listener before the first onUpdate.
        handler.post(this);
        listener.onStart();
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(this);
    }

    public void setFromValue(float fromValue) {
        this.fromValue = fromValue;
    }

    public void setToValue(float toValue) {
        this.toValue = toValue;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        // A null interpolator falls back to linear, so run never calls a null interpolator.
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setListener(ImageLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        long currentTime = SystemClock.uptimeMillis();
        long timeElapsed = currentTime - startTime;
        // Capped at 1, so a late frame at 600 ms of a 500 ms run still ends at toValue.
        float progress = Math.min(timeElapsed / (float) duration, 1f);
        float interpolation = interpolator.getInterpolation(progress);
        float totalValue = toValue - fromValue;
        // Example: from 30 to 0 over 300 ms with a linear interpolator, a step at 150 ms gives
        // progress 0.5 and a value of 30 + (−30 × 0.5) = 15.
        currentValue = fromValue + totalValue * interpolation;
        listener.onUpdate(this);
        // onUpdate for the last frame comes before onEnd.
        // cancel() removes the queued run without notifying the listener.
        if (currentTime >= startTime + duration || cancelled) {
            if (repeating && !cancelled) {
                // Repeating restarts the clock and calls onStart again, with no onEnd between
                // cycles.
                start();
            } else {
                listener.onEnd();
            }

        } else {
            // Removing before posting keeps at most one copy of this runnable queued. The next
            // step is posted at once, so steps run as often as the handler's queue allows.
            handler.removeCallbacks(this);
            handler.post(this);
        }
    }
}
