/*
 * UI-thread callback posted after a load-more fetch; it calls onMoreLoaded.
 */
package com.cynovia.gamecenter;

class MoreLoadedTask extends LoadingTask {

    MoreLoadedTask(GameCommentFragment fragment) {
        super(fragment);
    }

    @Override
    public void run() {
        fragment.onMoreLoaded();
    }

}
