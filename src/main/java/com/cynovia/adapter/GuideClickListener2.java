/*
 * Toolbar guide action for one installed-game row. It records an analytics event, then opens the
 * guide screen with the numeric game id captured at bind time, which can be 0.
 */
package com.cynovia.adapter;

import com.cynovia.gamecenter.GuideActivity;
import com.cynovia.view.GuideAction;
import com.umeng.analytics.MobclickAgent;

class GuideClickListener2 implements GuideAction {

    GuideClickListener2(GameListAdapter3 adapter, int gameId) {
        this.adapter = adapter;
        this.gameId = gameId;
    }

    private final GameListAdapter3 adapter;
    private final int gameId;
    
    @Override
    public void execute() {
        MobclickAgent.onEvent(adapter.context, "OpenGuideFromGameStart");
        GuideActivity.launch(adapter.context, gameId);
    }
}
