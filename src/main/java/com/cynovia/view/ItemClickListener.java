package com.cynovia.view;

import android.view.View;

/**
 * Receives the clicked item view and its position.
 */
public interface ItemClickListener {
	public void onItemClick(View itemView, int position);
}
