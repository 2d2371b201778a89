package com.cynovia.view;

import android.os.Handler;
import android.os.Message;

class ViewFlowAutoScrollHandler extends Handler {
	final ViewFlow viewFlow;

	ViewFlowAutoScrollHandler(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
	}

	@Override
	public void handleMessage(Message msg) {
		int total = viewFlow.getChildCount();
		if (total > 0) {
			// advance to the next child, wrapping around at the end
			viewFlow.scrollToPosition((viewFlow.currentPosition + 1) % total);
		}
		// The next scroll is scheduled even with no children, so auto-scroll keeps running until
		// content appears.
		viewFlow.scheduleNextScroll();
	}
}
