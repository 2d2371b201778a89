/*
 * Uploads commentText from a worker thread, by gameId when set and otherwise by packageName, then
 * posts submitCallback, which reads submitSucceeded.
 */
package com.cynovia.gamecenter;

import android.text.TextUtils;

import com.cynovia.exception.NetworkException;
import com.cynovia.util.UiThread;

/**
 * Runs on a worker thread. gameId is used when non-empty, otherwise packageName.
 */
class SubmitCommentTask implements Runnable {
    private final GameCommentFragment fragment;

    SubmitCommentTask(GameCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        /*
         * 异常处理：
         *  1 - NetworkException
         */
        try {
            if (!TextUtils.isEmpty(fragment.gameId)) {
                // submitComment resets submitSucceeded to false before starting this task, so a
                // NetworkException reads as a failure.
                fragment.submitSucceeded = fragment.gameApi.uploadComment(fragment.gameId, fragment.userToken, fragment.commentText);
            } else {
                fragment.submitSucceeded = fragment.gameApi.uploadPackageComment(fragment.packageName, fragment.userToken, fragment.commentText);
            }
        } catch (NetworkException ne) {
            ne.printStackTrace();
        } finally {
            // Posting in finally makes sure the placeholder text leaves the input box, either
            // cleared or replaced by the restored text.
            UiThread.getHandler().post(fragment.submitCallback);
        }
    }
}
