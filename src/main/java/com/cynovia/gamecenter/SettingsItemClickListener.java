/*
 * Maps settings list positions to actions: 0 toggles the option, 1 checks for updates, 2 opens
 * game reporting, 3 opens feedback, 4 adds a shortcut and 5 opens about. Positions are used as-is,
 * with no header offset, and any other position does nothing.
 */
package com.cynovia.gamecenter;

import android.view.View;
import android.widget.AdapterView;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
	final SettingActivity activity;

	SettingsItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			activity.onToggleClicked(view);
			break;
		case 1:
			activity.checkUpdate();
			break;
		case 2:
			ReportGameActivity.launch(activity, null, 0);
			break;
		case 3:
			activity.openFeedback(activity);
			break;
		case 4:
			activity.createShortcut();
			break;
		case 5:
			AboutActivity.start(activity);
			break;
		default:
			break;
		}
	}
}
