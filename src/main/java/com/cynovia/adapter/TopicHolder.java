/*
 * Holds the container, picture and title views of one topic cell; TopicAdapter.createView creates
 * it and stores it as the cell's tag.
 */
package com.cynovia.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynovia.webimageview.WebImageView;

public class TopicHolder {

    RelativeLayout container;
    WebImageView image;
    TextView title;

    final TopicAdapter owner;

    public TopicHolder(TopicAdapter topicAdapter) {
        owner = topicAdapter;
    }
}
