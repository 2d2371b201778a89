package com.cynovia.view;

import android.view.View;

import com.cynovia.model.CategoryTopicInfo;
import com.umeng.analytics.MobclickAgent;

class CategoryClickListener implements View.OnClickListener {
    final CategoryView categoryView;

    CategoryClickListener(CategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be a CategoryTopicInfo. Any other type throws
        // ClassCastException, and a null tag throws at getPictureUrl.
        CategoryTopicInfo topic = (CategoryTopicInfo) v.getTag();
        MobclickAgent.onEvent(categoryView.context, "ClassificationImage", topic.getPictureUrl());
        categoryView.clickHandler.openCategoryTopic(categoryView.context, topic.getTitle(), topic.getTopicId(),
                2, topic.getBannerUrl(),
                topic.getDescription());
    }
}
