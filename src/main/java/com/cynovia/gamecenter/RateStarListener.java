/*
 * Reacts to the star widget's state: on start the star row shows and the hint hides; on stop the
 * hint comes back through showRateHint.
 */
package com.cynovia.gamecenter;

import android.view.View;

import com.cynovia.view.StateListener;

class RateStarListener implements StateListener {
    private final GameCommentFragment fragment;

    RateStarListener(GameCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void start() {
        fragment.ratedView.setVisibility(View.VISIBLE);
        fragment.rateHintText.setVisibility(View.GONE);
    }

    @Override
    public void stop() {
        fragment.showRateHint();
    }
}
