/*
 * Fills a horizontal strip with one WebImageView per screenshot URL taken from the GameDetailInfo.
 * The URL array is read once in the constructor. Each bind attaches a ScreenshotClickListener
 * holding this adapter and the position. The listener opens GameScreenshotActivity on the whole
 * array, starting at the tapped shot.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cynovia.gamecenter.R;
import com.cynovia.model.GameDetailInfo;
import com.cynovia.webimageview.WebImageView;

/**
 * 详情页横向截图条的适配器：每项一张截图，点击后在 GameScreenshotActivity 里从这一张开始翻看。
 */
public class ScreenshotAdapter extends BaseAdapter {

    /**
     * Package-private so ScreenshotClickListener can read it when starting the screenshot
     * activity.
     */
    final Context context;
    /** 截图地址，点击时整组交给截图页 */
    final String[] screenshots;
    private final LayoutInflater inflater;

    public ScreenshotAdapter(Context context, GameDetailInfo detail) {
        this.context = context;
        // The array is captured once; later changes to the detail object's screenshots are not
        // seen here.
        this.screenshots = detail.getScreenshots();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return screenshots.length;
    }

    @Override
    public Object getItem(int position) {
        return screenshots[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is always an inflated item_detail_screenshot, so the cast to
        // WebImageView holds.
        WebImageView imageView = (WebImageView) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_detail_screenshot, parent, false));
        imageView.setImageUrl(screenshots[position]);
        // A new listener is made on every bind, so a recycled view opens the position it now shows
        // rather than its old one.
        imageView.setOnClickListener(new ScreenshotClickListener(this, position));
        return imageView;
    }
}
