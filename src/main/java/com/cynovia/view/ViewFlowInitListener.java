/*
 * Runs once on the first global layout: it unregisters globalLayoutListener, then applies the
 * stored selectedPosition.
 */
package com.cynovia.view;

import android.view.ViewTreeObserver;

class ViewFlowInitListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewFlow viewFlow;

    ViewFlowInitListener(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Unregistering first keeps later layout passes from applying the selection again.
        viewFlow.getViewTreeObserver().removeGlobalOnLayoutListener(viewFlow.globalLayoutListener);
        viewFlow.setSelection(viewFlow.selectedPosition);
    }
}
