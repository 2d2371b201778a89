/*
 * Click listener holding one GameInfo; a click opens GameDetailActivity for that game from the
 * clicked view's context, passing 0 as the third argument.
 */
package com.cynovia.view;

import android.view.View;

import com.cynovia.gamecenter.GameDetailActivity;
import com.cynovia.model.GameInfo;

/**
 * 点击一款相关游戏：打开它的详情页（详情标签）。
 */
class DetailRecommendClickListener implements View.OnClickListener {

    final GameInfo game;

    DetailRecommendClickListener(GameInfo game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        GameDetailActivity.start(v.getContext(), game, 0);
    }
}
