/*
 * Action-bar behaviour for an installed game. onAction sends an analytics event for source codes 5
 * and 1, then launches the package through PackageUtil. applyStyle sets the open text, launch
 * color selector and start arrow icon.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.util.PackageUtil;
import com.umeng.analytics.MobclickAgent;

public class LaunchAction extends GameAction {

    @Override
    public void onAction(Context context, GameInfo gameInfo, int fromType, int[] location) {
        // Other codes skip the event but still launch; gameInfo must be non-null, as nothing here
        // checks it.
        if (fromType == 5) {
            MobclickAgent.onEvent(context, "LaunchGameFromGameOnline");
        } else if (fromType == 1) {
            MobclickAgent.onEvent(context, "LaunchGameFromRecommendation");
        }
        PackageUtil.launchApp(gameInfo.getPackageName(), null);
    }

    @Override
    public void applyStyle(TextView actionBar) {
        final ColorStateList textColors =
                AppContextHolder.getContext().getResources().getColorStateList(R.color.text_launch_selector);
        actionBar.setTextColor(textColors);
        actionBar.setText(R.string.text_open);
        actionBar.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_arrow_start, 0, 0);
    }
}
