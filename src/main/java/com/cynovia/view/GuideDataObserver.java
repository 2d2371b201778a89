/*
 * Passes adapter data-set notifications to a GuideView: a change calls setupChildren, and
 * invalidation calls clearChildren.
 */
package com.cynovia.view;

import android.database.DataSetObserver;

class GuideDataObserver extends DataSetObserver {
    final GuideView guideView;

    GuideDataObserver(GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onChanged() {
        guideView.setupChildren();
    }

    @Override
    public void onInvalidated() {
        guideView.clearChildren();
    }
}
