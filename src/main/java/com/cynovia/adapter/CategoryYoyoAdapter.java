/*
 * Fills a grid of category cells, each with a picture and a title, from a replaceable list of
 * CategoryTopicInfo. getView inflates view_category_info when no recycled view is offered, then
 * binds the topic at that position. It puts the topic object on the inner container view so that a
 * click handler attached there can read it. setTopics swaps the backing list without notifying the
 * grid.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.model.CategoryTopicInfo;
import com.cynovia.webimageview.WebImageView;

import java.util.List;

/**
 * CategoryView 的分类格子：图片和分类名。分类记录作为 tag 放在
 * category_view_container 上，供点击使用。
 */
public class CategoryYoyoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * This field is not final because setTopics replaces it; getCount and getView always read the
     * current list.
     */
    private List<CategoryTopicInfo> topics;

    public CategoryYoyoAdapter(Context context, List<CategoryTopicInfo> topics) {
        this.inflater = LayoutInflater.from(context);
        this.topics = topics;
    }

    /**
     * 换成下一批分类，不通知；CategoryView.animateIn 逐格重绑。
     */
    public void setTopics(List<CategoryTopicInfo> topics) {
        // No notifyDataSetChanged is sent, so the grid still holds old cells until each one is
        // rebound through getView; a shorter list can leave extra cells on screen until then.
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.view_category_info, parent, false);
        }
        CategoryTopicInfo topic = topics.get(position);
        WebImageView image = (WebImageView) view.findViewById(R.id.category_image);
        // The placeholder is set on every bind, so a recycled cell shows the badge instead of the
        // previous picture while the new URL loads.
        image.setDefaultImageResource(R.drawable.default_badge_list);
        image.setImageUrl(topic.getPictureUrl());
        ((TextView) view.findViewById(R.id.category_text)).setText(topic.getTitle());
        // The tag goes on the container, not on the root, so a listener must be attached to
        // category_view_container to find the topic.
        view.findViewById(R.id.category_view_container).setTag(topic);
        return view;
    }
}
