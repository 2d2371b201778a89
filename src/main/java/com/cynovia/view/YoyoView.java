/*
 * Draws a drawable that stretches downward while it is dragged and springs back with a bounce
 * before it reports a click. A press inside the drawable's rest rectangle shows the pressed image.
 * A vertical drag past the touch slop lengthens the drawable's bounds by a damped offset. Release
 * starts the TimedValueAnimator, whose onUpdate shrinks the stretch back to zero and whose onEnd
 * restores the normal image and calls performClick. The view is its own animator callback, so
 * touch handling and animation share these fields.
 */
package com.cynovia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.BounceInterpolator;

import com.cynovia.util.UiThread;

public class YoyoView extends View implements ImageLoadCallback {
    private Drawable normalDrawable;
    private Drawable pressedDrawable;
    private Drawable currentDrawable;
    /**
     * Rest rectangle at the view's top-left, sized from the normal drawable and never changed
     * after init. It is both the hit area and the base of every stretch.
     */
    private Rect bounds;
    private float downX;
    private float downY;
    /**
     * lastX and lastY stay at the press point until a drag starts, so the slop test measures
     * movement from the press.
     */
    private float lastX;
    private float lastY;
    private boolean dragging;
    private int touchSlop;
    /**
     * Starting stretch that a plain tap bounces back from.
     */
    private static final int resetHeight = UiThread.dpToPx(30);

    private static final int maxHeight = UiThread.dpToPx(100);

    /**
     * Shared by tap and drag releases. init sets 500 ms and a bounce interpolator, and each
     * release sets its own duration.
     */
    private TimedValueAnimator animator;

    /**
     * Set on ACTION_UP and cleared by a new press inside the bounds. onEnd clicks only while it
     * is set, so a new touch drops the earlier click.
     */
    private boolean clickPending;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            widthMode = MeasureSpec.EXACTLY;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            heightMode = MeasureSpec.EXACTLY;
        }

        int preferWidth = currentDrawable.getIntrinsicWidth();
        // The view measures as the drawable's intrinsic width and three times its height, whatever
        // the parent asks, so a stretched drawable has room below its rest bounds.
        int preferHeight = currentDrawable.getIntrinsicHeight() * 3;

        widthSize = MeasureSpec.makeMeasureSpec(preferWidth, widthMode);
        heightSize = MeasureSpec.makeMeasureSpec(preferHeight, heightMode);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        currentDrawable.draw(canvas);
    }

    public YoyoView(Context context) {
        super(context);
        init(context);
    }

    public YoyoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        animator = new TimedValueAnimator();
        animator.setListener(this);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        normalDrawable = context.getResources().getDrawable(2130837919);
        pressedDrawable = context.getResources().getDrawable(2130837920);
        currentDrawable = normalDrawable;
        // Both drawables take the normal image's rest size, so swapping them on press leaves the
        // hit area unchanged.
        bounds = new Rect(0, 0, currentDrawable.getIntrinsicWidth(), currentDrawable.getIntrinsicHeight());
        currentDrawable.setBounds(bounds);
        pressedDrawable.setBounds(bounds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastX = x;
                downY = y;
                lastY = y;
                // The pressed image is shown before the hit test; resetDrawable undoes it at once
                // for a press outside the rectangle.
                currentDrawable = pressedDrawable;
                invalidate();
                if (bounds.contains((int) x, (int) y)) {
                    clickPending = false;
                    // Stops a running bounce without calling onEnd, so a click still pending
                    // from an earlier release never fires.
                    animator.cancel();
                    return true;
                } else {
                    resetDrawable();
                    // Not consuming ACTION_DOWN means this view gets no further events of that
                    // gesture.
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float deltaX = Math.abs(x - lastX);
                    float deltaY = Math.abs(y - lastY);
                    // Example: with a slop of 8, a move 20 px down and 5 px across starts a drag,
                    // but 10 px down and 20 px across does not.
                    if (deltaY > touchSlop && deltaY > deltaX) {
                        dragging = true;
                        float direction = y - downY;
                        if (direction > 0) {
                            lastY = downY + touchSlop;
                        } else {
                            lastY = downY - touchSlop;
                        }
                        lastX = x;
                    }
                }
                if (dragging) {
                    applyPullOffset(y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap without a drag still bounces, from 30 dp back to 0 over 300 ms. Both
                    // branches set the duration because the last value set stays on the shared
                    // animator.
                    animator.setFromValue(resetHeight);
                    animator.setToValue(0f);
                    animator.setDuration(300);
                    animator.start();
                } else {
                    // The stretch is how far the current drawable's bottom lies below the rest
                    // bottom, so the bounce starts where the finger left it.
                    animator.setFromValue(currentDrawable.getBounds().bottom - bounds.bottom);
                    animator.setToValue(0f);
                    animator.setDuration(500);
                    animator.start();
                }
                // The click itself is performed in onEnd once the bounce finishes.
                clickPending = true;
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the stretch without animating and sets no pending click.
                dragging = false;
                resetDrawable();
                break;
            default:
                return true;
        }
        return true;
    }

    private void resetDrawable() {
        currentDrawable = normalDrawable;
        pressedDrawable.setBounds(bounds);
        currentDrawable.setBounds(bounds);
        invalidate();
    }

    private void applyPullOffset(float y) {
        // The offset is (y − downY)^0.8, so a finger 100 px below the press gives about 39.8,
        // truncated to 39 px. Above the press the base is negative, Math.pow returns NaN, and the
        // int cast turns that into 0, so the drawable only stretches downward.
        lastY = y;
        // damped stretch: the drawable grows less than the finger moves
        int offset = (int) Math.pow(lastY - downY, 0.8f);
        Rect bounds = this.bounds;
        // Only the bottom edge moves, so the image grows downward from a fixed top.
        currentDrawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom + offset);
        invalidate();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onUpdate(TimedValueAnimator animator) {
        int value = (int) animator.getCurrentValue();
        // Clamping keeps the drawable from being drawn shorter than its rest size.
        if (value < 0) {
            value = 0;
        }
        Rect bounds = this.bounds;
        currentDrawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom + value);
        invalidate();
    }

    @Override
    public void onEnd() {
        // Restoring the rest image and bounds first means the view is already at rest when click
        // listeners run.
        resetDrawable();
        if (clickPending) {
            performClick();
            // Cleared after the click, so one release gives at most one click.
            clickPending = false;
        }
    }
}
