/*
 * Flows child views left to right and wraps to a new line when the next one would pass the
 * available width, with equal spacing between items and between lines. setAdapter builds the
 * children, onMeasure counts the lines to find the height, and onLayout repeats the same wrapping
 * rule to place them.
 */
package com.cynovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.cynovia.util.UiThread;

/**
 * 把适配器的每一项从左到右排开，一行放不下就换行（流式排列），用于详情页的游戏标签。
 */
public class TagsViewGroup extends ViewGroup {

    /** 项与项、行与行之间的间距 */
    private final int spacing = UiThread.dpToPx(8.0F);

    public TagsViewGroup(Context context) {
        this(context, null);
    }

    public TagsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用适配器的全部项重建子 View。
     */
    public void setAdapter(ListAdapter adapter) {
        // Each rebuild asks the adapter for new views with no convertView, so no earlier child is
        // reused.
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i, null, this));
            }
        }
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means no limit, so all children go on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Children are measured with no limit in either direction and keep their natural size,
        // even when wider than the line.
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childSpec, childSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A line only breaks when it already holds a child, so an item wider than maxWidth
            // still gets a line of its own. Example: with maxWidth 300, spacing 24 and widths 120,
            // 120, 100, the sum 120 + 24 + 120 = 264 fits, but 264 + 24 + 100 = 388 wraps.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                // 换行
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line's height is added after the loop. With no visible children, the height is
        // just the padding.
        height += lineHeight;

        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width,
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after the previous child, so this test is the same as
            // the measure pass's when the final width matches the measured width.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
