/*
 * Fetches the first page of comments and the user's stored score on a worker thread, by gameId
 * when set and otherwise by packageName, then posts firstPageCallback to the UI thread.
 */
package com.cynovia.gamecenter;

import android.text.TextUtils;

import com.cynovia.exception.NetworkException;
import com.cynovia.util.UiThread;

class LoadFirstPageTask extends LoadingTask {

    LoadFirstPageTask(GameCommentFragment fragment) {
        super(fragment);
    }

    @Override
    public void run() {
        // Raised on the worker thread, so isLoading reports this task busy until the finally block
        // clears it.
        setLoading(true);

        /*
         * 异常处理：
         *  1 - NetworkException
         */
        try {
            if (!TextUtils.isEmpty(fragment.gameId)) {
                // getRefreshAnchorId(false) always gives 0 here; the score is cast from the API's
                // return type to int.
                fragment.comments = fragment.gameApi.getGameCommentsSince(fragment.gameId, fragment.getRefreshAnchorId(false), GameCommentFragment.PAGE_SIZE);
                fragment.userScore = (int) fragment.gameApi.getUserGameScore(fragment.gameId, fragment.userToken);
            } else {
                fragment.comments = fragment.gameApi.getPackageCommentsSince(fragment.packageName, fragment.getRefreshAnchorId(false), GameCommentFragment.PAGE_SIZE);
                fragment.userScore = (int) fragment.gameApi.getUserPackageScore(fragment.packageName, fragment.userToken);
            }
        } catch(NetworkException ne) {
            // On failure comments and userScore keep their earlier values, and the callback still
            // runs.
            ne.printStackTrace();
        } finally {
            // Posting in finally runs the UI callback after a NetworkException too, so the
            // progress bar still gets hidden.
            UiThread.getHandler().post(fragment.firstPageCallback);
            setLoading(false);
        }
    }

}
