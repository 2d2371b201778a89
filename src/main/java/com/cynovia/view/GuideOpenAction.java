/*
 * When the item has game info, logs OpenGuideFromGameStart and launches GuideActivity with the
 * game id; with null info it does nothing.
 */
package com.cynovia.view;

import com.cynovia.gamecenter.GuideActivity;
import com.umeng.analytics.MobclickAgent;

class GuideOpenAction implements GuideAction {
	final DownloadItem item;

	GuideOpenAction(DownloadItem item) {
		this.item = item;
	}

	@Override
	public void execute() {
		if (this.item.gameInfo != null) {
			MobclickAgent.onEvent(this.item.getContext(), "OpenGuideFromGameStart");
			// parseInt throws NumberFormatException unless getGameId is a decimal integer string.
			GuideActivity.launch(this.item.getContext(), Integer.parseInt(this.item.gameInfo.getGameId()));
		}
	}

}
