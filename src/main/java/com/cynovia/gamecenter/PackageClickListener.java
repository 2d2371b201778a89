/*
 * Item click handler for the package list; a tap only notifies the fragment's package adapter, so
 * every row is redrawn after the list handles the tap.
 */
package com.cynovia.gamecenter;

import android.view.View;
import android.widget.AdapterView;

class PackageClickListener implements AdapterView.OnItemClickListener {

	final FeedbackFragment2 fragment;

	PackageClickListener(FeedbackFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View convertView,
			int position, long id) {
		fragment.packageAdapter.notifyDataSetChanged();
	}

}
