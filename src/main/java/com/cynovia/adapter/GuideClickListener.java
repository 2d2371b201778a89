/*
 * Click handler for one guide row: it records an analytics event, then opens the guide's URL and
 * title in WebViewActivity with the owning adapter's context and game.
 */
package com.cynovia.adapter;

import android.view.View;

import com.cynovia.gamecenter.WebViewActivity;
import com.cynovia.model.GuideInfo;
import com.umeng.analytics.MobclickAgent;

class GuideClickListener implements View.OnClickListener {

    final GuideAdapter owner;
    final GuideInfo guide;

    GuideClickListener(GuideAdapter guideAdapter, GuideInfo guide) {
        this.owner = guideAdapter;
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(owner.context, "GoGuideFromGameDetail");
        WebViewActivity.start(owner.context, guide.getUrl(), guide.getTitle(), owner.gameInfo);
    }
}
