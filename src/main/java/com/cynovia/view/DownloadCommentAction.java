/*
 * Logs a GoCommentFromGameStart analytics event and opens GameDetailActivity for the item's game
 * with argument 1; GameDetailOpenAction passes 0.
 */
package com.cynovia.view;

import com.cynovia.gamecenter.GameDetailActivity;
import com.umeng.analytics.MobclickAgent;

class DownloadCommentAction implements CommentAction {
	final DownloadItem item;

	DownloadCommentAction(DownloadItem item) {
		this.item = item;
	}

	@Override
	public void execute() {
		MobclickAgent.onEvent(this.item.getContext(), "GoCommentFromGameStart");
		GameDetailActivity.start(this.item.getContext(), this.item.gameInfo, 1);
	}

}
