/*
 * Toolbar update action for one installed-game row. It records an analytics event, then starts a
 * new GameDownloadLauncher with the game id as a string and the update package URL read from the
 * cursor.
 */
package com.cynovia.adapter;

import com.cynovia.detect.GameDownloadLauncher;
import com.cynovia.view.ItemAction;
import com.umeng.analytics.MobclickAgent;

class UpdateClickListener implements ItemAction {

    UpdateClickListener(GameListAdapter3 adapter, int gameId, String downloadUrl) {
        this.adapter = adapter;
        this.gameId = gameId;
        this.downloadUrl = downloadUrl;
    }

    private final GameListAdapter3 adapter;
    private final int gameId;
    private final String downloadUrl;
    
    @Override
    public void execute() {
        MobclickAgent.onEvent(adapter.context, "UpdateGame");
        GameDownloadLauncher launcher = new GameDownloadLauncher();
        launcher.start(adapter.context, String.valueOf(gameId), downloadUrl);
    }
}
