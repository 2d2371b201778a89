/*
 * Abstract vertical container that lets the user pull a header down above scrollable content to
 * start a refresh. Subclasses supply the content view and the at-top test. onInterceptTouchEvent
 * takes over a downward drag once it passes the touch slop while the content is at its top, and
 * onTouchEvent turns the drag distance into header height and state. Releasing at or past
 * refreshHeight calls startRefreshing, which keeps the header open and notifies the listener until
 * onRefreshComplete collapses it. While refreshing is true, both touch handlers return false at
 * once.
 */
package com.cynovia.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cynovia.pulltorefresh.library.internal.LoadingLayout;
import com.cynovia.util.UiThread;

/**
 * 下拉刷新容器：竖直 LinearLayout，上方是头部（LoadingLayout），下方是可刷新的 View。
 * 内容在顶端时向下拖动会拉出头部；超过阈值松手（或调用 setRefreshing）即进入刷新状态并回调监听器，
 * 直到调用 onRefreshComplete 收起头部。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 刷新回调。
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 拖动距离与头部高度之比 */
    private static final float FRICTION = 2.0f;

    private final LoadingLayout headerLayout;
    private final T refreshableView;
    private final int touchSlop;
    /** 松手即刷新的头部高度，也是刷新中头部的高度 */
    private final int refreshHeight;

    private OnRefreshListener<T> onRefreshListener;
    /**
     * True from startRefreshing until onRefreshComplete. While set, touches pass straight to the
     * content.
     */
    private boolean refreshing;
    /**
     * Set in either touch handler once the drag qualifies as a pull. Cleared on up, cancel, a new
     * down, or onRefreshComplete.
     */
    private boolean beingDragged;
    /**
     * Drag origin. It is moved down by touchSlop when a pull starts, so the header height begins
     * near zero.
     */
    private float initialY;
    private float initialX;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Device-scaled minimum movement before a gesture counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = UiThread.dpToPx(60);

        headerLayout = new LoadingLayout(context);
        // The header goes in first with height 0, so it sits above the content and stays hidden
        // until dragged.
        super.addView(headerLayout, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // Runs inside the base constructor, so a subclass's own field initializers have not run
        // yet when createRefreshableView is called.
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 makes the content fill whatever space the header leaves.
        super.addView(refreshableView, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * 子类创建被包裹的 View。
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 子类判断内容是否已在顶端，只有在顶端时才可下拉。
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * 头部，可设置上次更新时间。
     */
    public final LoadingLayout getLoadingLayoutProxy() {
        return headerLayout;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 由代码进入刷新状态：展开头部并回调监听器。已在刷新中时不做任何事。
     */
    public final void setRefreshing() {
        if (!refreshing) {
            startRefreshing();
        }
    }

    /**
     * 刷新结束：收起头部，恢复可下拉状态。
     */
    public final void onRefreshComplete() {
        // Also collapses a drag that ended short of the threshold, so it is called whether or not
        // a refresh is running.
        refreshing = false;
        beingDragged = false;
        headerLayout.setState(LoadingLayout.STATE_PULL);
        setHeaderHeight(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves every gesture to the child view.
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                float dx = Math.abs(event.getX() - initialX);
                // A pull needs a mainly downward move (dy greater than horizontal dx) beyond
                // touchSlop, with the content at its top. Upward or sideways drags stay with the
                // child.
                if (dy > touchSlop && dy > dx && isReadyForPull()) {
                    beingDragged = true;
                    // 从越过 touchSlop 处开始计算下拉距离，避免头部跳出
                    initialY += touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes over the gesture: the child receives ACTION_CANCEL, and later
        // events go to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 只有子 View 没有消费的按下才会到这里（如空列表）
                initialX = event.getX();
                initialY = event.getY();
                // Claiming the down only when at the top keeps the move events flowing here so a
                // pull can start.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                // Repeats the slop test for gestures that reached here without interception, such
                // as a down no child consumed. Here only the vertical distance is compared.
                if (!beingDragged) {
                    float dy = event.getY() - initialY;
                    if (dy > touchSlop && isReadyForPull()) {
                        beingDragged = true;
                        initialY += touchSlop;
                    }
                }
                if (beingDragged) {
                    // Example: a finger 200 px below initialY with FRICTION 2 gives a 100 px
                    // header. Moving above initialY clamps the height to 0.
                    int height = Math.max(0, Math.round((event.getY() - initialY) / FRICTION));
                    setHeaderHeight(height);
                    // Example: if refreshHeight is 120 px, a 100 px header shows the pull state
                    // and a 120 px header shows the release state.
                    headerLayout.setState(height >= refreshHeight
                            ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Only a real UP at or past the threshold refreshes. A CANCEL or a short pull
                    // collapses the header.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && getHeaderHeight() >= refreshHeight) {
                        startRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * refreshing is set before the listener runs, so a listener that calls onRefreshComplete
     * synchronously closes the header again right away.
     */
    private void startRefreshing() {
        refreshing = true;
        headerLayout.setState(LoadingLayout.STATE_REFRESHING);
        setHeaderHeight(refreshHeight);
        // Without a listener, the header stays open until onRefreshComplete is called.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private int getHeaderHeight() {
        // Reads the height from LayoutParams rather than the measured size, so it returns the
        // value setHeaderHeight just set, even before layout runs.
        return headerLayout.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        // Skips setLayoutParams when the rounded height is unchanged, avoiding a layout request on
        // every move event.
        if (params.height != height) {
            params.height = height;
            headerLayout.setLayoutParams(params);
        }
    }

}
