/*
 * Calls CategoryView.bindItem for a fixed position when the animation ends, so the item is bound
 * only after the animation finishes; start and repeat do nothing.
 */
package com.cynovia.view;

import android.view.animation.Animation;

class CategoryAnimationListener implements Animation.AnimationListener {
    final CategoryView categoryView;
    final int position;

    CategoryAnimationListener(CategoryView categoryView, int position) {
        this.categoryView = categoryView;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.categoryView.bindItem(this.position);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
