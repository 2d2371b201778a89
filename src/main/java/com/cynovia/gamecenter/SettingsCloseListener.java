/*
 * Click handler that closes the settings screen by finishing its activity.
 */
package com.cynovia.gamecenter;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingsCloseListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
