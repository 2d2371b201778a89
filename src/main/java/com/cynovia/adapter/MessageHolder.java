/*
 * Holds the row, title, content, time and unread-dot views of one message row; newView sets them
 * and bindView reads them.
 */
package com.cynovia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MessageHolder {

    View rowView;
    TextView titleView;
    TextView contentView;
    TextView timeView;
    ImageView unreadDot;
    final MessageCursorAdapter owner;

    MessageHolder(MessageCursorAdapter messageCursorAdapter) {
        owner = messageCursorAdapter;
    }
}
