/*
 * Passes adapter notifications to a HorizontalListView: on a change it clears and then rebuilds
 * the children, and on invalidation it only clears them.
 */
package com.cynovia.view;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }


    @Override
    public void onChanged() {
        listView.clearChildren();
        listView.setupChildren();
    }

    @Override
    public void onInvalidated() {
        listView.clearChildren();
    }
}
