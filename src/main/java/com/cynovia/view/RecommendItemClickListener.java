/*
 * Handles a click on one recommended picture and its position: the layout's clickHandler opens the
 * picture, then two MobclickAgent analytics events are logged, with event names chosen by the
 * layout's recommendMode.
 */
package com.cynovia.view;

import android.view.View;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.model.HeadPictureRecommenInfo;
import com.umeng.analytics.MobclickAgent;

class RecommendItemClickListener implements View.OnClickListener {
    final RecommendLayout layout;
    final HeadPictureRecommenInfo info;
    final int position;

    RecommendItemClickListener(RecommendLayout layout, HeadPictureRecommenInfo info, int position) {
        this.layout = layout;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        layout.clickHandler.openPictureRecommend(layout.context, info);
        // Only modes 0 and 1 log events; any other mode still opens the picture but logs nothing.
        if (layout.recommendMode == 0) {
            MobclickAgent.onEvent(layout.context, "OnlineRecommendImageUrlClick", info.getImageUrl());
            // The position is sent as a string label, so position 2 is logged as "2".
            MobclickAgent.onEvent(AppContextHolder.getContext(), "RecommendClick", String.valueOf(position));
        } else if (layout.recommendMode == 1) {
            MobclickAgent.onEvent(layout.context, "OfflineRecommendImageUrlClick", info.getImageUrl());
            MobclickAgent.onEvent(AppContextHolder.getContext(), "RecommendImageOfRecommendation", String.valueOf(position));
        }
    }
}
