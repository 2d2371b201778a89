/*
 * Logs a GoGameDetailFromGameStart analytics event and opens GameDetailActivity for the item's
 * game with argument 0; DownloadCommentAction passes 1.
 */
package com.cynovia.view;

import com.cynovia.gamecenter.GameDetailActivity;
import com.umeng.analytics.MobclickAgent;

class GameDetailOpenAction implements GameDetailAction {
	final DownloadItem item;

	GameDetailOpenAction(DownloadItem item) {
		this.item = item;
	}

	@Override
	public void execute() {
		MobclickAgent.onEvent(this.item.getContext(), "GoGameDetailFromGameStart");
		GameDetailActivity.start(this.item.getContext(), this.item.gameInfo, 0);
	}

}
