/*
 * Shows up to eight keyword tiles in a two-column, four-row grid. animateKeywords stores the new
 * list in fadeOutListener and fades the whole group with it as the animation listener.
 * runAnimation starts popAnimator, and drawChild reads its value on each child draw to scale the
 * tiles. onMeasure writes the tile sizes into metrics and onLayout reads them back, so the two
 * passes share that object and must run in that order.
 */
package com.cynovia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.cynovia.util.UiThread;

import java.util.List;

/**
 * 热门搜索关键字：每页最多 8 个，2 列 4 行排成方块。换页时旧关键字淡出，新关键字弹入。
 * 点击关键字交给 setChildListener 设置的监听器，关键字放在 view 的 tag 里。
 */
public class RecommendAnimation extends ViewGroup {

    private static final int COLUMN_COUNT = 2;
    private static final int ROW_COUNT = 4;
    /** 方块底色，文字为白色 */
    private static final int[] ITEM_COLORS = { 0xFF1E5AA8, 0xFF2E7D32, 0xFFD84315, 0xFF6A1B9A };

    /** 关键字点击监听，RecommendClickListener 点击时读取 */
    View.OnClickListener onClickListener;
    private final View.OnClickListener itemClickListener = new RecommendClickListener(this);
    private final RecommendAnimationListener fadeOutListener = new RecommendAnimationListener(this, this);
    private final RecommendMetrics metrics = new RecommendMetrics(this);
    private final HeightCalculator heightCalculator = new FullHeightCalculator(this);
    /**
     * Tiles never grow taller than 56dp, however much height the view gets.
     */
    private final int maxItemHeight = UiThread.dpToPx(56);
    /** 弹入动画，进度 0 到 1 */
    private ValueAnimator popAnimator;

    public RecommendAnimation(Context context) {
        super(context);
        init();
    }

    public RecommendAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        metrics.setColumnCount(COLUMN_COUNT);
        metrics.setRowCount(ROW_COUNT);
        // The same spacing is used for the outer margins and for the gaps between tiles, in both
        // onMeasure and onLayout.
        metrics.setSpacing(UiThread.dpToPx(12));
    }

    public void setChildListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    /** 直接换成这些关键字，不播放动画 */
    public void setKeywords(List<String> keywords) {
        removeAllViews();
        addItemViews(keywords);
    }

    /** 播放弹入动画 */
    public void playAnimation() {
        runAnimation();
    }

    /** 当前关键字淡出，之后换成这些关键字并弹入 */
    public void animateKeywords(List<String> keywords) {
        // The list is handed over before the empty check, so the direct onAnimationEnd call below
        // sees it too.
        fadeOutListener.setItems(keywords);
        if (getChildCount() == 0) {
            // Nothing to fade out.
            fadeOutListener.onAnimationEnd(null);
            return;
        }
        Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(250);
        fadeOut.setAnimationListener(fadeOutListener);
        startAnimation(fadeOut);
    }

    /** 每个关键字一个方块，最多一页 */
    void addItemViews(List<String> keywords) {
        if (keywords == null) {
            return;
        }
        // Anything past the eighth keyword is ignored; for example, twelve keywords give eight
        // tiles.
        int count = Math.min(keywords.size(), COLUMN_COUNT * ROW_COUNT);
        for (int i = 0; i < count; i++) {
            String keyword = keywords.get(i);
            TextView item = new TextView(getContext());
            item.setText(keyword);
            // The tag holds the keyword string, so a click handler can read it without going
            // through the TextView text.
            item.setTag(keyword);
            item.setGravity(Gravity.CENTER);
            item.setSingleLine(true);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Colors repeat every four tiles: index 4 gets the same color as index 0.
            item.setBackgroundColor(ITEM_COLORS[i % ITEM_COLORS.length]);
            item.setOnClickListener(itemClickListener);
            addView(item);
        }
    }

    void runAnimation() {
        if (popAnimator != null) {
            popAnimator.cancel();
        }
        popAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        popAnimator.setDuration(400);
        // The overshoot lets progress pass 1 before it settles, so tiles briefly draw larger than
        // full size.
        popAnimator.setInterpolator(new OvershootInterpolator());
        popAnimator.addUpdateListener(new RecommendUpdateListener(this));
        popAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the view takes the screen height left below the search bar.
        if (heightMode != MeasureSpec.EXACTLY) {
            int preferred = heightCalculator.calculateHeight(getChildCount());
            // AT_MOST caps the preferred height at the parent's limit; UNSPECIFIED takes the
            // preferred height as it is.
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(preferred, height) : preferred;
        }
        int spacing = metrics.getSpacing();
        // Spacing sits on both sides of each column. Width 720 with spacing 36 gives (720 - 108) /
        // 2 = 306 per tile. Math.max keeps a too-narrow view at 0 instead of a negative size.
        int itemWidth = Math.max(0, (width - spacing * (COLUMN_COUNT + 1)) / COLUMN_COUNT);
        // Height is shared the same way over four rows and five gaps, then capped. Height 800 with
        // spacing 36 gives (800 - 180) / 4 = 155, which is below the 168 px cap at 3x density.
        int itemHeight = Math.max(0, Math.min(maxItemHeight, (height - spacing * (ROW_COUNT + 1)) / ROW_COUNT));
        metrics.setItemWidth(itemWidth);
        metrics.setItemHeight(itemHeight);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spacing = metrics.getSpacing();
        int itemWidth = metrics.getItemWidth();
        int itemHeight = metrics.getItemHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Tiles fill row by row. With the sizes above, index 3 is column 1, row 1, so its left
            // is 36 + 1 * (306 + 36) = 378 and its top is 36 + 1 * (155 + 36) = 227.
            int column = i % metrics.getColumnCount();
            int row = i / metrics.getColumnCount();
            int left = spacing + column * (itemWidth + spacing);
            int top = spacing + row * (itemHeight + spacing);
            getChildAt(i).layout(left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // While popping in, each item grows from half size to full size around its centre.
        float progress = popAnimator == null ? 1.0F : (Float) popAnimator.getAnimatedValue();
        // Progress 0 draws at half size and 1 at full size; an overshoot value of 1.1 gives 1.05.
        // Before any animator exists, tiles draw at full size.
        float scale = 0.5F + 0.5F * progress;
        // save and restore keep the scale to this one child, so each tile scales around its own
        // center.
        canvas.save();
        canvas.scale(scale, scale, (child.getLeft() + child.getRight()) / 2.0F,
                (child.getTop() + child.getBottom()) / 2.0F);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }
}
