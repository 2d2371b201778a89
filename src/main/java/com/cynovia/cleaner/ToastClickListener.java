/*
 * Click handler for the toast's view. It hides the toast, then starts LaunchActivity with the
 * toast's context.
 */
package com.cynovia.cleaner;

import android.view.View;

import com.cynovia.gamecenter.LaunchActivity;

class ToastClickListener implements View.OnClickListener {

    ToastClickListener(BoostToast toast) {
        this.toast = toast;
    }

    private final BoostToast toast;

    @Override
    public void onClick(View v) {
        this.toast.hide();
        LaunchActivity.launch(toast.context);
    }
    
}
