/*
 * Uploads the user's rating on a worker thread, by gameId when set and otherwise by packageName,
 * then posts rateCallback so the UI thread shows the outcome.
 */
package com.cynovia.gamecenter;

import android.text.TextUtils;

import com.cynovia.exception.NetworkException;
import com.cynovia.util.UiThread;

/**
 * Uploads userScore, which submitRating has already multiplied by ratingMultiplier.
 */
class RateCommentTask implements Runnable {
    private final GameCommentFragment fragment;

    RateCommentTask(GameCommentFragment fragment) {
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
                // rateSucceeded takes the API's boolean result; a NetworkException skips this
                // assignment.
                fragment.rateSucceeded = fragment.gameApi.uploadGameScore(fragment.gameId, fragment.userToken, fragment.userScore);
            } else {
                fragment.rateSucceeded = fragment.gameApi.uploadPackageScore(fragment.packageName, fragment.userToken, fragment.userScore);
            }
        } catch (NetworkException ne) {
            ne.printStackTrace();
        } finally {
            // Posted in finally, so the UI thread hears back after a NetworkException too.
            UiThread.getHandler().post(fragment.rateCallback);
        }
    }
}
