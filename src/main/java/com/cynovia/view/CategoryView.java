/*
 * Builds a grid of category cells from a CategoryYoyoAdapter and swaps their contents with a
 * staggered fade. setAdapter creates each cell once and keeps its view plus a holder of its
 * container, image and title. animateIn gives the adapter new topics and fades each container out;
 * bindItem rebinds one stored cell through the adapter and fades it in. setAdapter must run before
 * animateIn or bindItem, since both read the stored arrays.
 */
package com.cynovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynovia.adapter.CategoryYoyoAdapter;
import com.cynovia.gamecenter.HeadPictureClickHandler;
import com.cynovia.gamecenter.R;
import com.cynovia.model.CategoryTopicInfo;
import com.cynovia.webimageview.WebImageView;

import java.util.List;

/**
 * 分类格子：按列数把 adapter 的格子排成几行。animateIn 换一批分类时每格先淡出，
 * 淡出结束（CategoryAnimationListener）再绑定新分类并淡入。点击一格打开该分类的游戏列表（类型 2）。
 */
public class CategoryView extends LinearLayout {

    final Context context;
    final HeadPictureClickHandler clickHandler = new HeadPictureClickHandler();
    private final View.OnClickListener clickListener = new CategoryClickListener(this);
    private CategoryYoyoAdapter adapter;
    private View[] cells;
    private CategoryViewHolder[] holders;

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setAdapter(CategoryYoyoAdapter adapter, int columns) {
        this.adapter = adapter;
        removeAllViews();
        int count = adapter.getCount();
        cells = new View[count];
        holders = new CategoryViewHolder[count];
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts every columns cells, and columns must be positive or the modulo
            // throws; each cell has weight 1 within weightSum columns, so 7 cells in 3 columns
            // give rows of 3, 3 and 1, with the lone cell a third wide.
            if (i % columns == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(columns);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // With no convertView the adapter creates a fresh cell; every cell shares the one
            // click listener.
            View cell = adapter.getView(i, null, row);
            CategoryViewHolder holder = new CategoryViewHolder(this);
            holder.layout = (RelativeLayout) cell.findViewById(R.id.category_view_container);
            holder.image = (WebImageView) cell.findViewById(R.id.category_image);
            holder.title = (TextView) cell.findViewById(R.id.category_text);
            holder.layout.setOnClickListener(clickListener);
            cells[i] = cell;
            holders[i] = holder;
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * 换成这一批分类（格子数不变）。
     */
    public void animateIn(List<CategoryTopicInfo> topics) {
        // The adapter data changes first, so rebinds read the new topics; the holders are not
        // rebuilt, so the topic count must match the cell count.
        adapter.setTopics(topics);
        for (int i = 0; i < holders.length; i++) {
            Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            // Each cell starts 40 ms after the previous one, e.g. cell 5 at 200 ms.
            fadeOut.setStartOffset(i * 40);
            // Each cell gets its own listener carrying that cell's index.
            fadeOut.setAnimationListener(new CategoryAnimationListener(this, i));
            holders[i].layout.startAnimation(fadeOut);
        }
    }

    void bindItem(int position) {
        // Passing the stored cell as convertView rebinds it in place instead of creating a new
        // view.
        adapter.getView(position, cells[position], this);
        holders[position].layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
    }
}
