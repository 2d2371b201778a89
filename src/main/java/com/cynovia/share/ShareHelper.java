/*
 * Lazy singleton that sends plain text through an ACTION_SEND intent wrapped in the system
 * chooser, started from the given activity.
 */
package com.cynovia.share;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享：打开系统的分享选择框，分享一段文字。
 */
public class ShareHelper {

    private static ShareHelper instance;

    private ShareHelper() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * @param text 分享的文字
     * @param subject 分享的标题，同时作为选择框标题；可为 null
     */
    public void share(Activity activity, String text, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // With a null subject, no subject extra is added and the chooser is given a null title.
        activity.startActivity(Intent.createChooser(intent, subject));
    }

}
