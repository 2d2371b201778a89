/*
 * Keeps a StartFragment's empty text in step with its adapter. On each data change it hides the
 * text when the adapter has items, and otherwise sets a random start_null tip and shows it.
 */
package com.cynovia.gamecenter;

import android.database.DataSetObserver;
import android.view.View;

import com.cynovia.push.cache.TipWordsManager;

class EmptyStateObserver extends DataSetObserver {
	
	final StartFragment fragment;

	EmptyStateObserver(StartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		if (fragment.adapter.getCount() != 0) {
			fragment.emptyText.setVisibility(View.GONE);
		} else {
			fragment.emptyText.setText(TipWordsManager.getInstance().randomTip(
					"start_null"));
			fragment.emptyText.setVisibility(View.VISIBLE);
		}
	}

}
