/*
 * Redraws the owning RecommendAnimation on every ValueAnimator update by calling invalidate, so
 * the view repaints with each new animated value.
 */
package com.cynovia.view;

import android.animation.ValueAnimator;

class RecommendUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RecommendAnimation owner;

    RecommendUpdateListener(RecommendAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        owner.invalidate();
    }
}
