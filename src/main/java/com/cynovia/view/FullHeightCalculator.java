/*
 * Returns a pixel height: the screen's long side minus the status bar, minus the minimum heights
 * of two drawable resources and twice UiThread.dpToPx(12). Example: long side 1920, status bar 75,
 * drawables 100 and 120, and dpToPx(12) of 18 give 1920 − 75 − 100 − 120 − 36 = 1589.
 */
package com.cynovia.view;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.util.DeviceInfo;
import com.cynovia.util.UiThread;

class FullHeightCalculator implements HeightCalculator {

    final RecommendAnimation owner;

    FullHeightCalculator(RecommendAnimation owner) {
        this.owner = owner;
    }

    @Override
    public int calculateHeight(int totalLength) {
        int top = AppContextHolder.getContext().getResources().getDrawable(2130837689).getMinimumHeight();
        int bottom = AppContextHolder.getContext().getResources().getDrawable(2130837698).getMinimumHeight();
        int margins = UiThread.dpToPx(12) * 2;
        int statusBarHeight = DeviceInfo.getStatusBarHeight();
        // Using the long side makes the result the same in portrait and landscape.
        int screenHeight = DeviceInfo.getScreenLongSide() - statusBarHeight;
        return screenHeight - top - bottom - margins;
    }
}
