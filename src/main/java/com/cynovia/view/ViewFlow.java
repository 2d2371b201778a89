/*
 * Pages through adapter items horizontally by moving its own scroll offset. Children sit side by
 * side, one view width apart, and page i shows when scrollX is i times the width. fillBuffer keeps
 * as children only the adapter items within sideBuffer of the selection and jumps to the selected
 * one. scrollToPosition animates to another child and rebuilds the buffer when the animation ends.
 * Touch handling drags the offset and picks a page on release. Automatic paging sends message 0 to
 * ViewFlowAutoScrollHandler; each touch cancels it and it is rescheduled afterwards.
 */
package com.cynovia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 横向翻页的 AdapterView：每页一个 item，宽度与本 View 相同，可手指滑动翻页，也可自动轮播。
 * 子 View 只保留当前页前后各 sideBuffer 页（缓冲区），翻页结束后缓冲区随当前页移动。
 * <ul>
 * <li>currentPosition：当前显示的子 View 序号</li>
 * <li>bufferPosition：选中项在缓冲区里的子 View 序号</li>
 * <li>selectedPosition：选中项在 adapter 里的序号</li>
 * </ul>
 */
public class ViewFlow extends AdapterView<Adapter> {

    private static final int SNAP_DURATION = 400;
    private static final long AUTO_FLOW_INTERVAL = 4000;

    Adapter adapter;
    int currentPosition;
    int bufferPosition;
    int selectedPosition;
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * The default of 2 keeps up to five children: the selected page and two on each side.
     */
    private int sideBuffer = 2;
    /** 缓冲区第一个子 View 对应的 adapter 序号 */
    private int firstAdapterIndex;
    private ViewFlowListener flowListener;
    private DataSetObserver dataObserver;
    private final ViewFlowAutoScrollHandler autoScrollHandler;
    private boolean autoFlow;

    private ValueAnimator scrollAnimator;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    private float lastX;
    private float downX;
    private float downY;

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // This is four times the system minimum, so only a firm fling moves a page by velocity;
        // slower releases snap to the nearest page.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        autoScrollHandler = new ViewFlowAutoScrollHandler(this);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter newAdapter) {
        // The old adapter loses its observer, so its changes no longer rebuild this view.
        if (adapter != null && dataObserver != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        selectedPosition = 0;
        if (adapter != null) {
            dataObserver = new ViewFlowDataObserver(this);
            adapter.registerDataSetObserver(dataObserver);
        }
        // This runs even with a null adapter, which empties the buffer and resets every position
        // to 0.
        setSelection(0);
        // 布局完成后（宽度已知）再定位到选中项
        if (globalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        // The earlier listener is removed just above, so only one is pending after repeated
        // setAdapter calls.
        globalLayoutListener = new ViewFlowInitListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * 当前页前后各保留的页数，至少为 1。
     */
    public void setSideBuffer(int buffer) {
        // Values below 1 are raised to 1, and the buffer is rebuilt at once around the current
        // selection.
        sideBuffer = Math.max(1, buffer);
        if (adapter != null) {
            fillBuffer(selectedPosition);
        }
    }

    /**
     * 设置页码指示器，翻页和滚动时通知它。
     */
    public void setFlowIndicator(ViewFlowListener listener) {
        flowListener = listener;
        if (listener != null) {
            // The listener gets a reference back. When a page exists, it is told the current page
            // at once, so it starts in step.
            listener.setViewFlow(this);
            View selected = getSelectedView();
            if (selected != null) {
                listener.onSwitched(selected, selectedPosition);
            }
        }
    }

    /**
     * 开始自动轮播：每隔一段时间翻到下一页，最后一页之后回到第一页。
     */
    public void startAutoFlowTimer() {
        autoFlow = true;
        scheduleNextScroll();
    }

    /**
     * 安排下一次自动翻页（取消已安排的那次）。
     */
    void scheduleNextScroll() {
        // Removing first keeps at most one message 0 pending; with autoFlow off, this call only
        // cancels.
        autoScrollHandler.removeMessages(0);
        if (autoFlow) {
            autoScrollHandler.sendEmptyMessageDelayed(0, AUTO_FLOW_INTERVAL);
        }
    }

    @Override
    public View getSelectedView() {
        // Returns null while the buffer is empty, since currentPosition is then 0 and there are no
        // children.
        return currentPosition < getChildCount() ? getChildAt(currentPosition) : null;
    }

    /**
     * 直接（无动画）显示 adapter 中的第 position 项。
     */
    @Override
    public void setSelection(int position) {
        // Jumps without animation and notifies the listener even if the page did not change.
        fillBuffer(position);
        notifySwitched();
    }

    /**
     * 数据变化后按 selectedPosition 重建缓冲区。
     */
    void onDataChanged() {
        setSelection(selectedPosition);
    }

    /**
     * 平滑滚动到缓冲区中的第 childIndex 个子 View。
     */
    void scrollToPosition(int childIndex) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The target is clamped to the children present, and the adapter index follows from
        // firstAdapterIndex: first 3 and target 4 give item 7.
        int target = Math.max(0, Math.min(count - 1, childIndex));
        boolean changed = target != currentPosition;
        currentPosition = target;
        bufferPosition = target;
        selectedPosition = firstAdapterIndex + target;
        int width = getWidth();
        stopScrollAnimation();
        // With no width yet, or when already at the page, there is nothing to animate, so the
        // buffer is rebuilt right away.
        if (width == 0 || getScrollX() == target * width) {
            fillBuffer(selectedPosition);
        } else {
            scrollAnimator = ValueAnimator.ofInt(getScrollX(), target * width);
            scrollAnimator.setDuration(SNAP_DURATION);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo((Integer) animation.getAnimatedValue(), 0);
                }
            });
            scrollAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    // cancel() on a ValueAnimator also calls onAnimationEnd, so this flag keeps an
                    // interrupted scroll from rebuilding the buffer under a new drag or jump.
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 滚动结束，缓冲区移到以新选中项为中心
                    if (!cancelled && needsRefill()) {
                        fillBuffer(selectedPosition);
                    }
                }
            });
            scrollAnimator.start();
        }
        // The listener hears only of real page changes, and hears of them before the scroll
        // finishes.
        if (changed) {
            notifySwitched();
        }
    }

    private boolean isScrolling() {
        return scrollAnimator != null && scrollAnimator.isRunning();
    }

    private void stopScrollAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    private boolean needsRefill() {
        if (adapter == null || getChildCount() == 0) {
            return false;
        }
        // This is the same window fillBuffer would build. With sideBuffer 2, selection 7 of 20
        // gives items 5..9, so a buffer starting at 3 needs a refill; near the end, selection 19
        // gives 17..19, which is three children.
        int first = Math.max(0, selectedPosition - sideBuffer);
        int last = Math.min(adapter.getCount() - 1, selectedPosition + sideBuffer);
        return first != firstAdapterIndex || last - first + 1 != getChildCount();
    }

    /**
     * 以 adapter 第 position 项为中心重建子 View，并直接滚到该页。
     */
    private void fillBuffer(int position) {
        // Current children are kept by adapter index and passed back to getView as convertView, so
        // items still inside the new window can reuse their old views.
        SparseArray<View> oldViews = new SparseArray<View>();
        for (int i = 0; i < getChildCount(); i++) {
            oldViews.put(firstAdapterIndex + i, getChildAt(i));
        }
        // The in-layout remove and add variants avoid a layout request per child; one
        // requestLayout follows at the end.
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            firstAdapterIndex = 0;
            currentPosition = 0;
            bufferPosition = 0;
            selectedPosition = 0;
        } else {
            // Out-of-range positions are clamped: with 10 items and position 12, the selection is
            // 9, the children cover 7..9 and currentPosition is 2.
            int selected = Math.max(0, Math.min(count - 1, position));
            int first = Math.max(0, selected - sideBuffer);
            int last = Math.min(count - 1, selected + sideBuffer);
            for (int i = first; i <= last; i++) {
                View child = adapter.getView(i, oldViews.get(i), this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
            firstAdapterIndex = first;
            selectedPosition = selected;
            currentPosition = selected - first;
            bufferPosition = currentPosition;
        }
        // Any running snap is stopped first, so it cannot move the offset away from the page set
        // next.
        stopScrollAnimation();
        scrollTo(currentPosition * getWidth(), 0);
        requestLayout();
        invalidate();
    }

    private void notifySwitched() {
        View selected = getSelectedView();
        if (flowListener != null && selected != null) {
            flowListener.onSwitched(selected, selectedPosition);
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (flowListener != null) {
            // 换算成相对于 adapter 第一页的滚动距离
            int base = firstAdapterIndex * getWidth();
            // Example: with width 720 and firstAdapterIndex 3, a scroll of 720 is reported as
            // 2880, the start of adapter item 4.
            flowListener.onScrolled(h + base, v, oldh + base, oldv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Children always get exactly the view's width; for height, the parent's mode and size
        // pass straight through.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Without an exact height, the view takes its tallest child plus vertical padding, within
        // the parent's limit.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // A relayout re-aligns the offset to the current page, but not while a snap runs or a
        // finger drags, since that would make the page jump.
        if (!isScrolling() && !dragging) {
            scrollTo(currentPosition * width, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes automatic paging if it was started; detaching cancels the pending message.
        scheduleNextScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        autoScrollHandler.removeMessages(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                // A touch that lands during a snap is taken over at once as a drag, so the page
                // stops where it is and follows the finger.
                dragging = isScrolling();
                stopScrollAnimation();
                autoScrollHandler.removeMessages(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    scheduleNextScroll();
                }
                break;
        }
        // Returning true takes the gesture from the children; until a drag starts, taps still
        // reach them.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no pages, no touch is consumed.
        if (getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrollAnimation();
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                autoScrollHandler.removeMessages(0);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(event);
                }
                if (dragging) {
                    float x = event.getX();
                    // Moving the finger left gives a positive dx and scrolls toward the next page;
                    // the result is clamped between the first and last child.
                    int dx = (int) (lastX - x);
                    lastX = x;
                    int maxScroll = (getChildCount() - 1) * getWidth();
                    int scrollX = Math.max(0, Math.min(maxScroll, getScrollX() + dx));
                    scrollTo(scrollX, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    int width = Math.max(1, getWidth());
                    int target;
                    // A positive velocity (finger moving right) goes back one page and a negative
                    // one goes forward, each only if such a child exists.
                    if (velocity > minFlingVelocity && currentPosition > 0) {
                        target = currentPosition - 1;
                    } else if (velocity < -minFlingVelocity && currentPosition < getChildCount() - 1) {
                        target = currentPosition + 1;
                    } else {
                        // Otherwise the offset rounds to the nearest page: width 720 and scrollX
                        // 1100 give (1100 + 360) / 720 = 2.
                        target = (getScrollX() + width / 2) / width;
                    }
                    dragging = false;
                    scrollToPosition(target);
                }
                // The tracker is released on every up or cancel and obtained again on the next
                // event.
                velocityTracker.recycle();
                velocityTracker = null;
                scheduleNextScroll();
                return true;
        }
        return true;
    }

    private void checkDragStart(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        // A drag needs horizontal movement past the touch slop that is also larger than the
        // vertical movement, so vertical swipes are left to an enclosing scroller.
        if (dx > touchSlop && dx > dy) {
            dragging = true;
            // lastX restarts here, so the slop distance is not applied as a jump.
            lastX = event.getX();
            if (getParent() != null) {
                // The parent is asked not to intercept the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

}
