/*
 * When an animation ends, rebuilds a RecommendAnimation's child views from the stored item list
 * and calls its runAnimation, so each finished animation leads into the next. setItems supplies
 * the list that the next end uses.
 */
package com.cynovia.view;

import android.view.animation.Animation;

import java.util.List;

class RecommendAnimationListener implements Animation.AnimationListener {
    final RecommendAnimation owner;
    private RecommendAnimation recommendAnimation;
    private List<String> items;

    public void setItems(List<String> items) {
        this.items = items;
    }

    public RecommendAnimationListener(RecommendAnimation owner, RecommendAnimation recommendAnimation) {
        this.owner = owner;
        this.recommendAnimation = recommendAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Old views are removed before new ones are added, so only the current items remain as
        // children.
        recommendAnimation.removeAllViews();
        recommendAnimation.addItemViews(items);
        recommendAnimation.runAnimation();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
