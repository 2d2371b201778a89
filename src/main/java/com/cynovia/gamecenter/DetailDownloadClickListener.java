/*
 * Passes taps on the detail page's download button to the fragment's downloadController, which is
 * read at click time.
 */
package com.cynovia.gamecenter;

import android.view.View;

class DetailDownloadClickListener implements View.OnClickListener {

    final GameDetailFragment fragment;

    DetailDownloadClickListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.downloadController.refresh();
    }
}
