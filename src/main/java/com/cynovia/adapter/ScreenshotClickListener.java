/*
 * Click target for one screenshot: it keeps the adapter and a fixed index, then starts
 * GameScreenshotActivity at that index.
 */
package com.cynovia.adapter;

import android.view.View;

import com.cynovia.gamecenter.GameScreenshotActivity;

/**
 * 点击一张截图：打开截图页，停在这一张。
 */
class ScreenshotClickListener implements View.OnClickListener {

    final ScreenshotAdapter owner;
    final int position;

    ScreenshotClickListener(ScreenshotAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The whole array is passed, not one URL, so the screenshot page can page through all
        // shots starting at position.
        GameScreenshotActivity.start(owner.context, owner.screenshots, position);
    }
}
