/*
 * Fetches comments newer than the adapter's first item on a worker thread, for pull-to-refresh or
 * after a successful submit, then posts refreshCallback to the UI thread.
 */
package com.cynovia.gamecenter;

import android.text.TextUtils;

import com.cynovia.exception.NetworkException;
import com.cynovia.util.UiThread;

class RefreshCommentsTask extends LoadingTask {

    RefreshCommentsTask(GameCommentFragment fragment) {
        super(fragment);
    }

    @Override
    public void run() {
        setLoading(true);
        /*
         * 异常处理：
         *  1 - NetworkException
         */
        try {
            if (!TextUtils.isEmpty(fragment.gameId)) {
                // getRefreshAnchorId(true) returns the id of the adapter's first comment, or 0
                // when the adapter is empty.
                fragment.comments = fragment.gameApi.getGameCommentsSince(fragment.gameId, fragment.getRefreshAnchorId(true), GameCommentFragment.PAGE_SIZE);
            } else {
                fragment.comments = fragment.gameApi.getPackageCommentsSince(fragment.packageName, fragment.getRefreshAnchorId(true), GameCommentFragment.PAGE_SIZE);
            }
        } catch (NetworkException ne) {
            ne.printStackTrace();
            // With null, refreshList adds nothing; offline with an empty adapter, it shows the
            // empty view.
            fragment.comments = null;
        } finally {
            UiThread.getHandler().post(fragment.refreshCallback);
            setLoading(false);
        }
    }

}
