/*
 * Fills a horizontal row with one inflated item per game, each showing its icon and name and
 * opening that game's detail page through DetailRecommendClickListener.
 */
package com.cynovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.webimageview.WebImageView;

import java.util.List;

/**
 * 详情页的“相关游戏”：一行平分宽度的游戏图标和名字，点击打开那款游戏的详情。
 */
public class DetailRecommend extends LinearLayout {

    public DetailRecommend(Context context) {
        this(context, null);
    }

    public DetailRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 换成这组游戏，原有的项先清掉。
     */
    public void setRecommends(List<GameInfo> games) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (GameInfo game : games) {
            // Inflated without attaching, so the item can be added below with weighted params.
            View item = inflater.inflate(R.layout.item_detail_recommend, this, false);
            WebImageView icon = (WebImageView) item.findViewById(R.id.recommend_icon);
            icon.setDefaultImageResource(R.drawable.icon_bg);
            icon.setImageUrl(game.getIconUrl());
            TextView name = (TextView) item.findViewById(R.id.recommend_name);
            name.setText(game.getName());
            item.setOnClickListener(new DetailRecommendClickListener(game));
            // Zero width with weight 1 gives every item an equal share, e.g. four games get a
            // quarter each.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
