/*
 * Lays out recommendation images in rows of two with equal widths and a fixed 2:1 height. Each
 * image loads its URL and gets a click listener that holds its info and index.
 */
package com.cynovia.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.gamecenter.HeadPictureClickHandler;
import com.cynovia.gamecenter.R;
import com.cynovia.model.HeadPictureRecommenInfo;
import com.cynovia.util.DeviceInfo;
import com.cynovia.util.UiThread;
import com.cynovia.webimageview.WebImageView;

import java.util.List;

/**
 * 列表头部的推荐位：每行两张推荐图，点击按推荐类型打开游戏详情或联盟的游戏列表。
 * recommendMode 0 为网游页，1 为单机推荐页（只影响统计事件）。
 */
public class RecommendLayout extends LinearLayout {

    private static final int COLUMNS = 2;
    private static final int spacing = UiThread.dpToPx(4);

    final Context context;
    final int recommendMode;
    final HeadPictureClickHandler clickHandler = new HeadPictureClickHandler();

    public RecommendLayout(Context context, int mode) {
        super(context);
        this.context = context;
        this.recommendMode = mode;
        setOrientation(VERTICAL);
        // Half the spacing as horizontal padding, plus each image's half-spacing margins, gives
        // the same gap everywhere: 2 + 2 = 4dp at the outer edges and 2 + 2 = 4dp between two
        // images.
        setPadding(spacing / 2, spacing, spacing / 2, 0);
    }

    /**
     * 按顺序加入推荐图；调用前先 removeAllViews 清掉上一次的行。
     */
    public void setRecommends(List<HeadPictureRecommenInfo> recommends) {
        // 图片宽高比 2:1
        int itemHeight = (DeviceInfo.getScreenShortSide() / COLUMNS - spacing) / 2;
        // Example for itemHeight: a 1080 px short side with 12 px spacing gives (540 - 12) / 2 =
        // 264 px.
        LinearLayout row = null;
        for (int i = 0; i < recommends.size(); i++) {
            // A new row starts at every even index. With an odd count, the last image fills only
            // the left half, because the row's weight sum stays 2.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            HeadPictureRecommenInfo info = recommends.get(i);
            WebImageView image = new WebImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setDefaultImageResource(R.drawable.banner_default);
            image.setImageUrl(info.getImageUrl());
            image.setOnClickListener(new RecommendItemClickListener(this, info, i));
            LayoutParams params = new LayoutParams(0, itemHeight, 1);
            params.setMargins(spacing / 2, 0, spacing / 2, spacing);
            row.addView(image, params);
        }
    }
}
