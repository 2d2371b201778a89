/*
 * Closes the About screen by finishing its activity when the view this listener is set on is
 * clicked.
 */
package com.cynovia.gamecenter;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
