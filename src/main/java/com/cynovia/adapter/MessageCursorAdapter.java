/*
 * Cursor-backed message list. newView inflates a row and caches its child views in a MessageHolder
 * tag, and bindView fills them from the current cursor row. Each bind sets a new click listener
 * carrying that row's id, title and content. That listener uses this adapter's single MessageDao
 * to mark the message read.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.provider.MessageDao;

public class MessageCursorAdapter extends CursorAdapter {

    Context context;
    MessageDao messageDao;

    public MessageCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.context = context;
        messageDao = new MessageDao(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        MessageHolder holder = new MessageHolder(this);
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_list, null);
        holder.titleView = (TextView) view.findViewById(R.id.message_title);
        holder.contentView = (TextView) view.findViewById(R.id.message_content);
        holder.timeView = (TextView) view.findViewById(R.id.message_time);
        holder.unreadDot = (ImageView) view.findViewById(R.id.unread_dot);
        holder.rowView = view.findViewById(R.id.message_row);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {
        MessageHolder holder = (MessageHolder) convertView.getTag();
        // The cursor must provide _id, title, content, time and is_read columns.
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String content = cursor.getString(cursor.getColumnIndex("content"));
        holder.titleView.setText(title);
        holder.contentView.setText(content);
        holder.timeView.setText(cursor.getString(cursor.getColumnIndex("time")));
        // Any is_read value above 0 hides the unread dot; 0 or a negative value shows it.
        if (cursor.getInt(cursor.getColumnIndex("is_read")) > 0) {
            holder.unreadDot.setVisibility(View.GONE);
        } else {
            holder.unreadDot.setVisibility(View.VISIBLE);
        }

        // Values are captured now, so a click opens the message as it was when this row was bound.
        holder.rowView.setOnClickListener(new MessageClickListener(this, id, title, content));
    }

}
