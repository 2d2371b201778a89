/*
 * UI-thread handler for a finished rating upload; it does nothing once the fragment is detached.
 */
package com.cynovia.gamecenter;

import android.view.View;
import android.widget.Toast;

class RatingResultRunnable implements Runnable {
    private final GameCommentFragment fragment;

    RatingResultRunnable(GameCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(fragment.getActivity() != null) {
            if (fragment.rateSucceeded) {
                fragment.rateHintText.setText(fragment.getString(R.string.txt_tag_rated));
                // On success the stars are locked so the rating can't be sent again from this
                // view.
                fragment.rateView.setClickable(false);
            } else {
                // On failure the star row comes back for another try, and a toast reports the
                // error.
                fragment.ratedView.setVisibility(View.VISIBLE);
                fragment.rateHintText.setVisibility(View.GONE);
                Toast.makeText(fragment.getSafeContext(), fragment.getString(R.string.msg_rating_submit_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
