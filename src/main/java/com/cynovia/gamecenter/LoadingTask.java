/*
 * Base for the list-loading runnables: it holds the fragment and a loading flag that subclasses
 * raise in run and clear when done.
 */
package com.cynovia.gamecenter;

abstract class LoadingTask implements Runnable {
    final GameCommentFragment fragment;
    private boolean loading;

    LoadingTask(GameCommentFragment fragment) {
        this.fragment = fragment;
        loading = false;
    }

    void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
