/*
 * Click handler for the menu header's message entry, which opens the message box screen with the
 * fragment's context.
 */
package com.cynovia.gamecenter;

import android.view.View;

class MessageEntryClickListener implements View.OnClickListener {

	final MenuFragment menuFragment;

	MessageEntryClickListener(MenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public void onClick(View view) {
		MessageBoxActivity.launch(menuFragment.getSafeContext());
	}
}
