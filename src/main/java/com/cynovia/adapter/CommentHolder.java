package com.cynovia.adapter;

import android.widget.TextView;

/**
 * 一条评论的子 View，由 CommentAdapter.createView 存为 tag。
 */
class CommentHolder {

    TextView userView;
    TextView timeView;
    TextView textView;
}
