/*
 * Toolbar detail action for one installed-game row. It records an analytics event, then opens the
 * detail screen for the captured game with 0 as the third argument, where the comment action
 * passes 1.
 */
package com.cynovia.adapter;

import com.cynovia.gamecenter.GameDetailActivity;
import com.cynovia.model.GameInfo;
import com.cynovia.view.GameDetailAction;
import com.umeng.analytics.MobclickAgent;

class DetailClickListener implements GameDetailAction {

    DetailClickListener(GameListAdapter3 adapter, GameInfo game) {
        this.adapter = adapter;
        this.info = game;
    }

    private final GameListAdapter3 adapter;
    private final GameInfo info;
    
    @Override
    public void execute() {
        MobclickAgent.onEvent(adapter.context, "GoGameDetailFromGameStart");
        GameDetailActivity.start(adapter.context, info, 0);
    }
}
