/*
 * Draws one dot per page of a ViewFlow and slides a brighter dot along as the flow scrolls. The
 * flow calls setViewFlow, onScrolled and onSwitched: onScrolled stores the horizontal scroll and
 * the flow width, onSwitched the page index, and onDraw turns these into a dot position. When
 * autoHideDelay is positive, each callback makes the view visible and starts or resets a
 * FadeOutTask; animationListener sets the view GONE when an animation using it ends.
 */
package com.cynovia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

/**
 * ViewFlow 的页码指示器：每页一个圆点，当前页的圆点高亮，并随滑动平移。
 * autoHideDelay 大于 0 时，停止滑动该时长后淡出（FadeOutTask），再次滑动时重新显示。
 */
public class CircleFlowIndicator extends View implements ViewFlowListener {

    /** 淡出前等待的时长（FadeOutTask 的计数），0 表示不淡出 */
    int autoHideDelay;
    Animation animation;
    final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation anim) {
        }

        @Override
        public void onAnimationRepeat(Animation anim) {
        }

        @Override
        public void onAnimationEnd(Animation anim) {
            setVisibility(View.GONE);
        }
    };

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /** 相邻圆心的距离 */
    private final float separation;

    private ViewFlow viewFlow;
    private FadeOutTask fadeOutTask;
    private int count;
    private int currentPage;
    private int currentScroll;
    private int flowWidth;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        // Centers are two radii plus a 6 dp gap apart, e.g. at density 2: radius 8 px, separation
        // 28 px.
        separation = 2 * radius + 6 * density;
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.WHITE);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(0x80FFFFFF);
    }

    /**
     * 圆点个数，即页数。
     */
    public void setCount(int count) {
        // Negative counts become 0; the measured width depends on count, so a relayout is
        // requested.
        this.count = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        // This width may be 0 before the flow is laid out; onDraw then falls back to currentPage.
        flowWidth = view.getWidth();
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        showAndScheduleFade();
        currentScroll = h;
        if (viewFlow != null) {
            // The width is refreshed on each scroll, so the page fraction stays correct after a
            // resize.
            flowWidth = viewFlow.getWidth();
        }
        invalidate();
    }

    /**
     * ViewFlow 翻到第 position 页时调用。
     */
    @Override
    public void onSwitched(View itemView, int position) {
        currentPage = position;
        showAndScheduleFade();
        invalidate();
    }

    private void showAndScheduleFade() {
        if (autoHideDelay <= 0) {
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        // A running task only has its counter reset, so continuous scrolling postpones the fade
        // instead of starting more tasks.
        if (fadeOutTask != null && fadeOutTask.running) {
            fadeOutTask.resetCounter();
        } else {
            fadeOutTask = new FadeOutTask(this);
            fadeOutTask.execute();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        // The row spans from the first dot's left edge to the last dot's right edge, e.g. 5 dots:
        // 4 * 28 + 16 = 128 px; left is the first center of a row centered in the padded area.
        float totalWidth = (count - 1) * separation + 2 * radius;
        float left = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * separation, cy, radius, inactivePaint);
        }
        // Scroll divided by page width gives a fractional page, e.g. 1620 / 1080 = 1.5 puts the
        // dot halfway between dots 1 and 2; clamping keeps overscroll inside the row.
        float page = flowWidth > 0 ? (float) currentScroll / flowWidth : currentPage;
        page = Math.max(0, Math.min(count - 1, page));
        canvas.drawCircle(left + page * separation, cy, radius, activePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is the dot row plus padding (just padding when empty) and one diameter
        // tall; resolveSize then fits it to the parent's spec.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + (count > 0 ? (count - 1) * separation + 2 * radius : 0));
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

}
