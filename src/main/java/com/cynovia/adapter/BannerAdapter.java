/*
 * Supplies one image view per head-picture record for a paged banner strip. getView builds a
 * WebImageView only when no recycled view is offered, and makes this adapter its click listener.
 * On every bind it stores the record as the view's tag and starts loading the record's image.
 * onClick reads that tag back and hands it to HeadPictureClickHandler, which decides what to open.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynovia.gamecenter.HeadPictureClickHandler;
import com.cynovia.gamecenter.R;
import com.cynovia.model.HeadPictureRecommenInfo;
import com.cynovia.webimageview.WebImageView;

import java.util.List;

/**
 * ViewFlow 的头图：每页一张图，点击按推荐类型打开游戏详情或联盟的游戏列表。
 */
public class BannerAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    private final List<HeadPictureRecommenInfo> banners;
    /**
     * One handler serves every banner, because the record to open travels on each view's tag
     * rather than in the handler.
     */
    private final HeadPictureClickHandler clickHandler = new HeadPictureClickHandler();

    /**
     * @param mode 0 网游页，1 单机推荐页（与 RecommendLayout 相同；两页的头图行为一样）
     */
    public BannerAdapter(Context context, List<HeadPictureRecommenInfo> banners, int mode) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object getItem(int position) {
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come from this method, so the cast holds; null means no view can be
        // reused and a new one must be built.
        WebImageView image = (WebImageView) convertView;
        if (image == null) {
            image = new WebImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setDefaultImageResource(R.drawable.banner_default);
            // The adapter itself is the listener, so it is attached once at creation; which banner
            // a click opens depends only on the tag set below.
            image.setOnClickListener(this);
        }
        HeadPictureRecommenInfo info = banners.get(position);
        // The tag is reset on every bind so a recycled view opens the banner it now shows, not the
        // one it showed before.
        image.setTag(info);
        image.setImageUrl(info.getImageUrl());
        return image;
    }

    @Override
    public void onClick(View v) {
        // The tag is always a HeadPictureRecommenInfo here, because getView sets it before the
        // view is returned.
        clickHandler.openPictureRecommend(context, (HeadPictureRecommenInfo) v.getTag());
    }
}
