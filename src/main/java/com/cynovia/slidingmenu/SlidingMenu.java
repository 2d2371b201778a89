/*
 * Lays out a menu container under a full-size content container and slides the content sideways to
 * reveal the menu, either by drag or by toggle. On each DOWN, onInterceptTouchEvent uses
 * canStartTouch and checkDragStart to decide whether this view takes the gesture; onTouchEvent
 * then moves the content and, on release, picks open or closed from fling speed or position. Every
 * position change, whether from a drag, an animation or a setter, goes through applyOffset, which
 * stores openOffset and sets the content translation, the menu parallax and the fade. menuShowing
 * is the target state and flips as soon as an open or close starts.
 */
package com.cynovia.slidingmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.cynovia.util.UiThread;

/**
 * 侧滑菜单：菜单（behind）在下层，内容（above）在上层。打开菜单时把内容平移出 behind 的宽度
 * （宽度 = 本 View 宽度 - behind offset），菜单按 behindScrollScale 视差跟随，并按 fadeDegree 渐暗。
 * 按 touchModeAbove 决定内容区能否拖动打开菜单。
 */
public class SlidingMenu extends ViewGroup {

    /** 菜单在左侧 */
    public static final int LEFT = 0;
    /** 菜单在右侧 */
    public static final int RIGHT = 1;

    /** 只有从内容边缘开始的拖动可打开菜单 */
    public static final int TOUCHMODE_MARGIN = 0;
    /** 内容区任意位置的横向拖动都可打开菜单 */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** 不能拖动打开菜单（只能调用 toggle） */
    public static final int TOUCHMODE_NONE = 2;

    private static final int ANIMATION_DURATION = 250;

    private final FrameLayout behindContainer;
    private final View fadeView;
    private final FrameLayout aboveContainer;

    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Pixels of content still visible when fully open; the menu and fade views get the view width
     * minus this, clamped at 0.
     */
    private int behindOffset;
    private float behindScrollScale = 0.33f;
    private boolean fadeEnabled = true;
    private float fadeDegree = 0.33f;

    /**
     * Set at the start of showMenu or showContent, not when the animation ends; toggle reads it,
     * so a second toggle mid-animation reverses direction.
     */
    private boolean menuShowing;
    /** 内容当前平移的距离，0（关闭）到 behind 宽度（打开） */
    private float openOffset;
    private ValueAnimator animator;

    private final int touchSlop;
    private final int marginWidth;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    /**
     * True once a DOWN landed where canStartTouch allows a gesture; MOVE and UP ignore the gesture
     * otherwise.
     */
    private boolean touchStarted;
    private float downX;
    private float downY;
    /**
     * openOffset when the drag began; MOVE adds the finger's travel to it.
     */
    private float dragStartOffset;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // A fling must be four times the system minimum speed (px/s) before its direction alone
        // decides open or closed.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        // Width of the edge strip that can start a drag in TOUCHMODE_MARGIN.
        marginWidth = UiThread.dpToPx(48);

        // Children are added as menu, fade, content, so the content draws on top and the black
        // fade view covers only the menu.
        behindContainer = new FrameLayout(context);
        behindContainer.setVisibility(View.INVISIBLE);
        addView(behindContainer);
        fadeView = new View(context);
        fadeView.setBackgroundColor(Color.BLACK);
        fadeView.setVisibility(View.INVISIBLE);
        addView(fadeView);
        aboveContainer = new FrameLayout(context);
        addView(aboveContainer);
    }

    /**
     * 设置内容 View（替换原有内容）。
     */
    void setContent(View view) {
        aboveContainer.removeAllViews();
        aboveContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置菜单 View（替换原有菜单）。
     */
    void setMenu(View view) {
        behindContainer.removeAllViews();
        behindContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * LEFT 或 RIGHT。
     */
    public void setMode(int mode) {
        if (mode != LEFT && mode != RIGHT) {
            throw new IllegalArgumentException("mode must be LEFT or RIGHT");
        }
        this.mode = mode;
        requestLayout();
        // Reapplies the current offset at once, so the translations flip to the new side without
        // waiting for layout.
        applyOffset(openOffset);
    }

    /**
     * 菜单打开时内容仍露出的宽度，取自 dimen 资源。
     */
    public void setBehindOffsetRes(int resId) {
        // Only a relayout is requested; onLayout then repositions to the open or closed width for
        // the new offset.
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /**
     * TOUCHMODE_MARGIN、TOUCHMODE_FULLSCREEN 或 TOUCHMODE_NONE。
     */
    public void setTouchModeAbove(int touchMode) {
        if (touchMode != TOUCHMODE_MARGIN && touchMode != TOUCHMODE_FULLSCREEN
                && touchMode != TOUCHMODE_NONE) {
            throw new IllegalArgumentException("unknown touch mode " + touchMode);
        }
        touchModeAbove = touchMode;
    }

    /**
     * 菜单关闭时的最大暗度，0 到 1。
     */
    public void setFadeDegree(float degree) {
        if (degree < 0 || degree > 1) {
            throw new IllegalArgumentException("fade degree must be between 0 and 1");
        }
        fadeDegree = degree;
        applyOffset(openOffset);
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
        applyOffset(openOffset);
    }

    /**
     * 菜单移动距离与内容移动距离之比，0 时菜单不动。
     */
    public void setBehindScrollScale(float scale) {
        if (scale < 0 || scale > 1) {
            throw new IllegalArgumentException("scroll scale must be between 0 and 1");
        }
        behindScrollScale = scale;
        applyOffset(openOffset);
    }

    /**
     * 菜单打开时关闭，关闭时打开。
     */
    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    /**
     * 关闭菜单，显示内容。
     */
    public void showContent() {
        menuShowing = false;
        animateTo(0);
    }

    private void showMenu() {
        menuShowing = true;
        // Opening targets the menu width, e.g. 1080 - 180 = 900 px for a 1080 px view with a 180
        // px offset.
        animateTo(getBehindWidth());
    }

    private int getBehindWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED spec getDefaultSize returns 0, so the parent must give this view a
        // bounded size.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int behindWidth = Math.max(0, width - behindOffset);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Menu and fade share the reduced width; the content always gets the full width and is
        // moved by translation, not by layout.
        int behindSpec = MeasureSpec.makeMeasureSpec(behindWidth, MeasureSpec.EXACTLY);
        behindContainer.measure(behindSpec, heightSpec);
        fadeView.measure(behindSpec, heightSpec);
        aboveContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int behindWidth = Math.max(0, width - behindOffset);
        // In RIGHT mode the menu hugs the right edge, e.g. left = 1080 - 900 = 180.
        int behindLeft = mode == LEFT ? 0 : width - behindWidth;
        behindContainer.layout(behindLeft, 0, behindLeft + behindWidth, height);
        fadeView.layout(behindLeft, 0, behindLeft + behindWidth, height);
        aboveContainer.layout(0, 0, width, height);
        // 尺寸变化后按当前状态重新定位，未在动画中时直接到位
        if (animator == null || !animator.isRunning()) {
            // Uses the width from this pass, so an open menu settles at the new menu width, e.g.
            // 1920 - 180 = 1740 after a widening.
            applyOffset(menuShowing ? behindWidth : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // The gesture start is recorded here because, when a child consumes the DOWN,
                // onTouchEvent only sees events after interception.
                touchStarted = canStartTouch(downX);
                if (touchStarted) {
                    dragStartOffset = openOffset;
                    // 菜单打开时，点在露出的内容上直接由本 View 处理（点一下即关闭）
                    return menuShowing;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touchStarted && !dragging) {
                    // Once checkDragStart sets dragging, returning true takes the gesture: the
                    // child gets CANCEL and later events come to onTouchEvent.
                    checkDragStart(event);
                }
                return dragging;
            default:
                touchStarted = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker only sees events delivered here, so fling speed is measured from the point
        // of interception onward.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Skips re-initialising when onInterceptTouchEvent already handled this DOWN, as
                // for a tap on the exposed content while open.
                if (!touchStarted) {
                    downX = event.getX();
                    downY = event.getY();
                    touchStarted = canStartTouch(downX);
                    dragStartOffset = openOffset;
                }
                return touchStarted;
            case MotionEvent.ACTION_MOVE:
                if (!touchStarted) {
                    return false;
                }
                if (!dragging) {
                    checkDragStart(event);
                }
                if (dragging) {
                    float dx = event.getX() - downX;
                    // The offset grows with travel toward the opening side: LEFT adds dx, RIGHT
                    // subtracts it. E.g. from 0, a 300 px drag right in LEFT mode gives 300, then
                    // clamped to 0..behindWidth.
                    float offset = dragStartOffset + (mode == LEFT ? dx : -dx);
                    // A drag overrides any running open or close animation.
                    stopAnimation();
                    applyOffset(Math.max(0, Math.min(getBehindWidth(), offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in px per second; its sign is flipped for RIGHT, so a positive
                    // value always means the opening direction.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    if (mode == RIGHT) {
                        velocity = -velocity;
                    }
                    boolean open;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        open = velocity > 0;
                    } else {
                        // On a slow release the menu opens only past the midpoint, e.g. 500 > 900
                        // / 2 opens and 400 closes.
                        open = openOffset > getBehindWidth() / 2f;
                    }
                    if (open) {
                        showMenu();
                    } else {
                        showContent();
                    }
                } else if (touchStarted && menuShowing) {
                    // A tap with no drag on the exposed content closes the menu.
                    showContent();
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag goes back to the state held before it, since menuShowing
                    // only changes in showMenu or showContent.
                    if (menuShowing) {
                        showMenu();
                    } else {
                        showContent();
                    }
                }
                endTouch();
                return true;
        }
        return true;
    }

    private void endTouch() {
        dragging = false;
        touchStarted = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 菜单打开时只处理落在露出的内容上的触摸；关闭时按 touchModeAbove 判断。
     */
    private boolean canStartTouch(float x) {
        int width = getWidth();
        if (menuShowing) {
            // The content's leading edge sits at openOffset, so with 900 px open in LEFT mode only
            // x >= 900 counts as exposed content.
            return mode == LEFT ? x >= openOffset : x <= width - openOffset;
        }
        switch (touchModeAbove) {
            case TOUCHMODE_FULLSCREEN:
                return true;
            case TOUCHMODE_MARGIN:
                // While closed in margin mode, x must lie within marginWidth of the menu's side.
                return mode == LEFT ? x <= marginWidth : x >= width - marginWidth;
            default:
                return false;
        }
    }

    private void checkDragStart(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // A drag needs horizontal travel beyond touch slop and greater than vertical travel, so
        // vertical scrolls pass through to the content.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            // 关闭时只接受打开方向的拖动
            boolean opening = mode == LEFT ? dx > 0 : dx < 0;
            if (menuShowing || opening) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                // Rebases the start at the current point, so the content does not jump by the slop
                // distance.
                downX = event.getX();
                downY = event.getY();
                dragStartOffset = openOffset;
            }
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(float target) {
        stopAnimation();
        // Before the first layout, or when already at the target, there is nothing to animate, so
        // the target is applied directly.
        if (getWidth() == 0 || openOffset == target) {
            applyOffset(target);
            return;
        }
        // Starts from the current offset, so an interrupted animation or drag continues from where
        // it stopped.
        animator = ValueAnimator.ofFloat(openOffset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 把内容平移 offset，菜单按比例视差移动，并按打开程度设置渐暗。
     */
    private void applyOffset(float offset) {
        openOffset = offset;
        int behindWidth = getBehindWidth();
        float direction = mode == LEFT ? 1 : -1;
        aboveContainer.setTranslationX(direction * offset);
        // The fraction still closed is 1 at offset 0 and 0 fully open; it is forced to 1 at width
        // 0 to avoid dividing by zero.
        float closedFraction = behindWidth == 0 ? 1 : 1 - offset / behindWidth;
        // The menu lags opposite the content by closedFraction * width * scale; e.g. width 900 and
        // scale 0.33 give -297 px closed, -148.5 half open and 0 open in LEFT mode.
        behindContainer.setTranslationX(-direction * closedFraction * behindWidth * behindScrollScale);
        // Hidden when fully closed, so the covered menu is not drawn.
        behindContainer.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        if (fadeEnabled && offset > 0 && closedFraction > 0) {
            // Darkness drops as the menu opens, e.g. degree 0.33 at half open gives alpha 0.165; a
            // fully open menu is not dimmed.
            fadeView.setAlpha(fadeDegree * closedFraction);
            fadeView.setVisibility(View.VISIBLE);
        } else {
            fadeView.setVisibility(View.INVISIBLE);
        }
    }

}
