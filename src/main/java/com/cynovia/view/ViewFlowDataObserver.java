/*
 * When the adapter changes, records as selectedPosition the index of the first item equal to the
 * buffered child view, then lets ViewFlow refresh; invalidation is ignored.
 */
package com.cynovia.view;

import android.database.DataSetObserver;
import android.view.View;

class ViewFlowDataObserver extends DataSetObserver {
    final ViewFlow viewFlow;

    ViewFlowDataObserver(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
    }

    @Override
    public void onChanged() {
        View target = viewFlow.getChildAt(viewFlow.bufferPosition);
        if (target != null) {
            // If there is no child or no item matches, selectedPosition keeps its old value.
            for (int i = 0; i < viewFlow.adapter.getCount(); i++) {
                if (target.equals(viewFlow.adapter.getItem(i))) {
                    viewFlow.selectedPosition = i;
                    break;
                }
            }
        }
        viewFlow.onDataChanged();
    }

    @Override
    public void onInvalidated() {

    }
}
