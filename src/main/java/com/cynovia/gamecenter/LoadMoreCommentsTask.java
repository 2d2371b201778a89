/*
 * Fetches the page after the adapter's last comment on a worker thread, by gameId when set and
 * otherwise by packageName, then posts loadMoreCallback to the UI thread.
 */
package com.cynovia.gamecenter;

import android.text.TextUtils;

import com.cynovia.exception.NetworkException;
import com.cynovia.util.UiThread;

class LoadMoreCommentsTask extends LoadingTask {

    LoadMoreCommentsTask(GameCommentFragment fragment) {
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
                // getLastCommentId gives the id of the adapter's last comment, or 0 when it is
                // empty, as the bound for the next PAGE_SIZE comments.
                fragment.comments = fragment.gameApi.getGameCommentsMax(fragment.gameId, fragment.getLastCommentId(), GameCommentFragment.PAGE_SIZE);
            } else {
                fragment.comments = fragment.gameApi.getPackageCommentsMax(fragment.packageName, fragment.getLastCommentId(), GameCommentFragment.PAGE_SIZE);
            }
        } catch (NetworkException ne) {
            ne.printStackTrace();
            // Null makes onMoreLoaded treat the failure like an empty page and hide the footer.
            fragment.comments = null;
        } finally {
            UiThread.getHandler().post(fragment.loadMoreCallback);
            setLoading(false);
        }
    }

}
