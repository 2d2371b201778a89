/*
 * Adds callbacks to ItemClickListener that receive the ViewFlow and its scroll offsets.
 */
package com.cynovia.view;

public interface ViewFlowListener extends ItemClickListener {
	public void setViewFlow(ViewFlow viewFlow);

	public void onScrolled(int h, int v, int oldh, int oldv);
}
