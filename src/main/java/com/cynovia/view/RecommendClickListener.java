/*
 * Forwards each click to the owner's onClickListener field, which is read at click time, so a
 * later reassignment of that field takes effect.
 */
package com.cynovia.view;

import android.view.View;

class RecommendClickListener implements View.OnClickListener {
    final RecommendAnimation owner;

    RecommendClickListener(RecommendAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onClickListener.onClick(view);
    }
}
