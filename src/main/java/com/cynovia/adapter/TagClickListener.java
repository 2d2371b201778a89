/*
 * Opens the category topic for the TagsInfo stored as the clicked view's tag, passing 2 in the
 * slot where TopicAdapter passes its layout type.
 */
package com.cynovia.adapter;

import android.view.View;

import com.cynovia.model.TagsInfo;

class TagClickListener implements View.OnClickListener {

    final TagsAdapter owner;

    TagClickListener(TagsAdapter tagsAdapter) {
        owner = tagsAdapter;
    }

    @Override
    public void onClick(View v) {
        TagsInfo info = (TagsInfo) v.getTag();
        owner.clickHandler.openCategoryTopic(owner.context, info.getName(), info.getId(), 2,
                null, null);
    }
}
