package com.cynovia.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cynovia.model.GameInfo;

/**
 * 游戏条目按钮的状态：下载、打开或下载中。applyStyle 画按钮，onAction 处理点击。
 */
public abstract class GameAction {

    /**
     * @param fromType 来源（2 分类、3 排行、4 专题、5 网游、1 单机推荐、6 搜索），用于统计
     * @param location 按钮在屏幕上的位置，不能为 null
     */
    public abstract void onAction(Context context, GameInfo gameInfo, int fromType, int[] location);

    public abstract void applyStyle(TextView actionBar);
}
