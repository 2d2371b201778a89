/*
 * Holds the layout, image and title views of one category cell, together with the CategoryView
 * that owns it.
 */
package com.cynovia.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynovia.webimageview.WebImageView;

public class CategoryViewHolder {
    RelativeLayout layout;
    WebImageView image;
    TextView title;
    final CategoryView categoryView;

    public CategoryViewHolder(CategoryView categoryView) {
        this.categoryView = categoryView;
    }
}
