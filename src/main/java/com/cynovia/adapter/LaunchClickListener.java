/*
 * Launches the game whose package name is stored in the tag of the clicked view, and does nothing
 * when that tag is null or empty.
 */
package com.cynovia.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cynovia.util.PackageUtil;

/**
 * 一键启动点击的监听器。
 */
class LaunchClickListener implements View.OnClickListener {

    LaunchClickListener(GameListAdapter3 adapter) {
        this.adapter = adapter;
    }

    private final GameListAdapter3 adapter;
    
    @Override
    public void onClick(View view) {
        
        String packageName = (String) view.getTag();
        // The tag is cast to String, so only package-name tags, as set by bindGameView, may reach
        // this listener.
        if (!TextUtils.isEmpty(packageName)) {
            PackageUtil.launchApp(packageName, "LaunchGame");
        }
    }
}
