package com.cynovia.gamecenter;

import android.view.View;

/**
 * Opens the website named on the About screen.
 */
class AboutClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWebsite();
    }
}
