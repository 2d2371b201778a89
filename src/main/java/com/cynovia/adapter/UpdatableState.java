/*
 * GameAction for a game whose download is in progress. Its button shows the downloading text in
 * orange with no icon. A click only shows a toast and ignores the game, source and screen
 * position.
 */
package com.cynovia.adapter;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;

/**
 * 下载中：下载记录存在但尚未完成。按钮只显示“下载中”，点击提示去“开始”页查看进度；状态通知到来时换成别的状态。
 */
public class UpdatableState extends GameAction {

    @Override
    public void onAction(Context context, GameInfo gameInfo, int fromType, int[] location) {
        // No download is started or changed; the user only gets the tip text.
        Toast.makeText(context, R.string.download_tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void applyStyle(TextView actionBar) {
        // applyStyle receives only the view, so the color is read through the application context
        // held by AppContextHolder.
        actionBar.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.orange));
        actionBar.setText(R.string.lists_downloading);
        // Clears the icons that another state may have left on a recycled button.
        actionBar.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
