/*
 * Each lifecycle callback first calls super, then reports the same event to the analytics agent
 * for this activity.
 */
package com.cynovia.gamecenter;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 所有普通 Activity 的基类：每次 resume 和 pause 报给友盟统计。
 */
public class BaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
