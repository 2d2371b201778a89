package com.cynovia.view;

import android.view.View;

/**
 * Receives the view and adapter position of the page a ViewFlow switches to.
 */
public interface ItemClickListener {
	public void onSwitched(View itemView, int position);
}
