/*
 * Triggers an update check through UmengUpdateAgent after clearing any listener and turning on its
 * automatic popup, so the agent shows the prompt itself.
 */
package com.cynovia.util;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;

/**
 * 手动检查更新：交给友盟更新组件，有新版本时由它弹出提示。
 */
public class UpdateHelper {

    public static void checkUpdate(Context context) {
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.update(context);
    }

}
