/*
 * Toolbar comment action for one installed-game row. It records an analytics event with the
 * adapter's context, then opens the detail screen for the game captured when the row was bound,
 * passing 1 where the detail action passes 0.
 */
package com.cynovia.adapter;

import com.cynovia.gamecenter.GameDetailActivity;
import com.cynovia.model.GameInfo;
import com.cynovia.view.CommentAction;
import com.umeng.analytics.MobclickAgent;

class CommentClickListener implements CommentAction {

    CommentClickListener(GameListAdapter3 adapter, GameInfo game) {
        this.adapter = adapter;
        this.info = game;
    }

    private final GameListAdapter3 adapter;
    private final GameInfo info;
    
    @Override
    public void execute() {
        MobclickAgent.onEvent(adapter.context, "GoCommentFromGameStart");
        GameDetailActivity.start(adapter.context, info, 1);
    }
}
