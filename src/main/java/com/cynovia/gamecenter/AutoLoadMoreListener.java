/*
 * Adapter callback: when the list asks for more items, it starts a new LoadMoreCommentsTask on a
 * worker thread, unless the fragment already has a list load running.
 */
package com.cynovia.gamecenter;

import com.cynovia.adapter.AdapterCallback;

class AutoLoadMoreListener implements AdapterCallback {
    private final GameCommentFragment fragment;

    AutoLoadMoreListener(GameCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if(!fragment.isLoading()) {
            fragment.currentTask = new LoadMoreCommentsTask(fragment);
            fragment.startThread(fragment.currentTask);
        }
    }
}
