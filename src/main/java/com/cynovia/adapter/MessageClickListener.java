/*
 * Click handler for one message row, built at bind time with the row's id, title and content. On
 * click it marks that id read through the owning adapter's MessageDao, then opens
 * MessageDetailActivity with the captured title and content.
 */
package com.cynovia.adapter;

import android.view.View;

import com.cynovia.gamecenter.MessageDetailActivity;

class MessageClickListener implements View.OnClickListener {

    final MessageCursorAdapter owner;
    final int messageId;
    final String title;
    final String content;

    MessageClickListener(MessageCursorAdapter messageCursorAdapter, int id, String title, String content) {
        this.owner = messageCursorAdapter;
        this.messageId = id;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // change read status
        owner.messageDao.markRead(1, messageId);
        // next page
        MessageDetailActivity.launch(owner.context, title, content);
    }
}
