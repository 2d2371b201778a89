/*
 * Builds every adapter item at once into one horizontal row that scrolls sideways, with an
 * optional empty view shown only while the row has no children. Setting an adapter clears the row,
 * swaps the data-set observer and creates one view per item. clearChildren and setupChildren both
 * end by updating the empty view.
 */
package com.cynovia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.cynovia.util.UiThread;

public class HorizontalListView extends HorizontalScrollView {

	private ListAdapter adapter;
	private DataSetObserver dataObserver;
	private View emptyView;
	private LinearLayout container;

	public HorizontalListView(Context context) {
		super(context);

		initViews(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	private void initViews(Context context) {
		container = new LinearLayout(context);
		setHorizontalScrollBarEnabled(false);

		addView(container, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		ViewParent parent = getParent();
		// On each intercept check it asks its ancestors not to intercept, so an enclosing vertical
		// scroller does not take over a sideways drag.
		if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
		
		return super.onInterceptTouchEvent(ev);
	}
	
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null && dataObserver != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}

		clearChildren();
		this.adapter = adapter;
		if (this.adapter != null) {
			dataObserver = new HorizontalDataObserver(this);
			this.adapter.registerDataSetObserver(dataObserver);
			setupChildren();
		}

		requestLayout();
	}

	final void clearChildren() {
		container.removeAllViews();
		updateEmptyView();
	}

	/**
	 * Appends to the row without clearing it; setAdapter clears before calling it.
	 */
	final void setupChildren() {
		if (adapter != null) {
			int margin = UiThread.dpToPx(10.0F);
			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				View view = adapter.getView(i, null, container);
				// Every item but the last gets a 10dp right margin, so three items leave gaps
				// after the first two only. Views whose params are missing or have no margins get
				// no gap.
				if (i != count - 1) {
					ViewGroup.LayoutParams params = view.getLayoutParams();
					if (params != null && params instanceof LinearLayout.MarginLayoutParams) {
						((LinearLayout.MarginLayoutParams)params).rightMargin = margin;
					}
				}
				container.addView(view);
			}
		}

		updateEmptyView();
	}

	private void updateEmptyView() {
		if (container.getChildCount() == 0) {
			if (emptyView != null) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}else {
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Can be set before or after the adapter, since visibility is synced right away.
	 */
	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		updateEmptyView();
	}
}
