package com.cynovia.view;

import android.view.animation.Animation;

import java.util.List;

class RecommendAnimationListener implements Animation.AnimationListener {
    final RecommendAnimation owner;
    private RecommendAnimation animation;
    private List<String> items;

    public void setItems(List<String> items_) {
        items = items_;
    }

    public RecommendAnimationListener(RecommendAnimation owner_, RecommendAnimation animation_) {
        owner = owner_;
        animation = animation_;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation_) {
        animation.removeAllViews();
        animation.addItemViews(items);
        animation.runAnimation();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
