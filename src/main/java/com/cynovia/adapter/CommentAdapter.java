/*
 * Thin comment-specific face over RowPagingAdapter. Each public method forwards to a base-class
 * operation: append a page, insert at an index, attach the paging listener, read the count, or
 * read one entry. createView inflates item_comment once per row view and caches its three
 * TextViews in a CommentHolder tag. bindView then only copies nickname, time and content into
 * those cached views.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.model.CommentInfo;

import java.util.List;

/**
 * 评论列表的适配器，一列。CommentInfo 的 nickname 为“匿名玩家”，time 为格式化后的时间。
 */
public class CommentAdapter extends RowPagingAdapter<CommentInfo> {

    private final LayoutInflater inflater;

    public CommentAdapter(Context context, List<CommentInfo> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 在末尾追加一页评论。
     */
    public void setData(List<CommentInfo> comments) {
        // The page is appended after the existing entries; an empty list adds nothing.
        addAll(comments);
    }

    /**
     * 在 index 处插入一条评论（下拉刷新得到的新评论插在最前面）。
     */
    public void addItem(CommentInfo comment, int index) {
        // Index 0 puts a new comment at the top of the list.
        insertItem(comment, index);
    }

    /**
     * 接上“加载更多”：显示底部的加载行，它被显示时调用 callback。
     */
    public void setCallback(AdapterCallback callback) {
        // After this call the base adapter shows its extra loading row and invokes the callback
        // when that row appears.
        setPagingListener(callback);
        // 加载行多出一行，要通知列表
        notifyDataSetChanged();
    }

    public int getCommentCount() {
        // Reports the base class's itemCount(), which is separate from the list's getCount.
        return itemCount();
    }

    public CommentInfo getComment(int index) {
        return getEntry(index);
    }

    @Override
    protected View createView(int position, CommentInfo comment) {
        // Views are only created here and filled in bindView, so the holder lookup below runs once
        // per row view, not once per bind.
        View contentView = inflater.inflate(R.layout.item_comment, null);
        CommentHolder holder = new CommentHolder();
        holder.userView = (TextView) contentView.findViewById(R.id.comment_user);
        holder.timeView = (TextView) contentView.findViewById(R.id.comment_time);
        holder.textView = (TextView) contentView.findViewById(R.id.comment_text);
        // Caching the children in the tag lets bindView skip findViewById on every scroll.
        contentView.setTag(holder);
        return contentView;
    }

    @Override
    protected void bindView(View view, int position, CommentInfo comment) {
        // The view passed in always came from createView, so its tag is a CommentHolder.
        CommentHolder holder = (CommentHolder) view.getTag();
        holder.userView.setText(comment.getNickname());
        holder.timeView.setText(comment.getTime());
        holder.textView.setText(comment.getContent());
    }
}
