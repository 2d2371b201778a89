/*
 * Lists an adapter's rows in a vertical container and shows only the first three until the user
 * expands it. setAdapter swaps the data-set observer and rebuilds the rows. setupChildren builds
 * the short list and setupChildrenAll the full one, and the toggle text switches between them by
 * the expanded flag. Each rebuild removes all rows and asks the adapter for new views, passing no
 * view to reuse.
 */
package com.cynovia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cynovia.gamecenter.R;

public class GuideView extends LinearLayout implements View.OnClickListener {

	private Context context;
	private ListAdapter adapter;
	private DataSetObserver dataObserver;

	private TextView toggleText;
	private LinearLayout childContainer;

	private boolean expanded;

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
	}

	private void initViews(Context context) {
		View container = inflate(context, R.layout.v_guide, null);
		childContainer = (LinearLayout) container.findViewById(R.id.child_view_container);
		toggleText = (TextView) container.findViewById(R.id.guide_toggle_text_view);
		toggleText.setOnClickListener(this);
		addView(container);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null && dataObserver != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}

		// Passing null unregisters the old observer but keeps the rows already shown.
		this.adapter = adapter;

		if (this.adapter != null) {
			dataObserver = new GuideDataObserver(this);
			this.adapter.registerDataSetObserver(dataObserver);
			setupChildren();
		}

		requestLayout();
	}

	final void clearChildren() {
		childContainer.removeAllViews();
	}

	private void setupChildrenAll() {
		if (adapter == null) {
			return;
		}

		clearChildren();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = adapter.getView(i, null, this);
			childContainer.addView(view);
		}
		expanded = true;
	}

	final void setupChildren() {
		if (adapter == null) {
			return;
		}

		clearChildren();
		int count = adapter.getCount();
		// With five rows, three are shown, the toggle appears with its show-more text and expanded
		// is cleared. With three rows or fewer, all rows show, the toggle is hidden and expanded
		// keeps its value.
		if (count > 3) {
			for (int i = 0; i < 3; i++) {
				View view = adapter.getView(i, null, this);
				childContainer.addView(view);
			}
			toggleText.setVisibility(View.VISIBLE);
			toggleText.setText(context.getString(R.string.guide_toggle_text_expand_view_more));
			expanded = false;
		}else {
			for (int i = 0; i < count; i++) {
				View view = adapter.getView(i, null, this);
				childContainer.addView(view);
			}
			toggleText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The flag picks the direction: when expanded it goes back to three rows, otherwise all
		// rows are built and setupChildrenAll sets the flag.
		if (expanded) {
			toggleText.setText(context.getString(R.string.guide_toggle_text_expand_view_more));
			toggleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrowdown, 0, 0, 0);
			setupChildren();
		}else {
			toggleText.setText(context.getString(R.string.guide_toggle_text_expand_view_hide));
			toggleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrowup, 0, 0, 0);
			setupChildrenAll();
		}
	}
}
