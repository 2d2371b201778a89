/*
 * Fills a list of tag chips, one TextView per TagsInfo showing its name. getView stores the
 * TagsInfo on the view's tag and attaches a TagClickListener built with this adapter. The listener
 * can then reach the adapter's context and its shared HeadPictureClickHandler. The tag list is
 * fixed at construction.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynovia.gamecenter.HeadPictureClickHandler;
import com.cynovia.gamecenter.R;
import com.cynovia.model.TagsInfo;

import java.util.List;

/**
 * 详情页游戏标签的适配器：每项显示标签名，标签对象存在 View 的 tag 里，点击打开该标签的游戏列表。
 */
public class TagsAdapter extends BaseAdapter {

    /**
     * Package-private so TagClickListener, which receives this adapter, can use it to start the
     * list screen.
     */
    final Context context;
    /** TagClickListener 用它打开专题列表 */
    final HeadPictureClickHandler clickHandler = new HeadPictureClickHandler();
    private final List<TagsInfo> tags;
    private final LayoutInflater inflater;

    public TagsAdapter(Context context, List<TagsInfo> tags) {
        this.context = context;
        this.tags = tags;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is always an inflated item_detail_tag, so the cast to TextView holds.
        TextView tagView = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_detail_tag, parent, false));
        TagsInfo tag = tags.get(position);
        tagView.setText(tag.getName());
        // Re-tagging on each bind makes a recycled chip refer to the tag it now displays.
        tagView.setTag(tag);
        // A new listener is created on every bind; it holds the adapter, and the TagsInfo for the
        // click is on the view's tag.
        tagView.setOnClickListener(new TagClickListener(this));
        return tagView;
    }
}
