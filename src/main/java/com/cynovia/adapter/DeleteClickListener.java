/*
 * Toolbar delete action for one installed-game row that either drops a stale record or starts an
 * uninstall, depending on whether an icon can still be found for the package.
 */
package com.cynovia.adapter;

import android.graphics.drawable.Drawable;

import com.cynovia.model.GameInfo;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.util.PackageUtil;
import com.cynovia.view.DeleteAction;
import com.umeng.analytics.MobclickAgent;

class DeleteClickListener implements DeleteAction {

    DeleteClickListener(GameListAdapter3 adapter, GameInfo game) {
        this.adapter = adapter;
        this.info = game;
    }

    private final GameListAdapter3 adapter;
    private final GameInfo info;
    
    @Override
    public void execute() {
        Drawable icon = PackageUtil.getAppIcon(info.getPackageName());
        // The icon lookup acts as the installed check. A null icon only removes the local game
        // record through LocalGameDao. A found icon logs an analytics event and hands the package
        // to PackageUtil for uninstalling.
        if (icon == null) {
            new LocalGameDao().deleteLocalGame(info.getPackageName());
        }
        else {
            MobclickAgent.onEvent(adapter.context, "UninstallFromGameStart");
            PackageUtil.uninstallPackage(adapter.context, info.getPackageName());
        }
    }
}
