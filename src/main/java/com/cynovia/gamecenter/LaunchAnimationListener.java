package com.cynovia.gamecenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the guide's skip button once its fade-out has played (going back from the last page).
 */
class LaunchAnimationListener implements Animation.AnimationListener {

	final LaunchActivity activity;

	LaunchAnimationListener(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.skipButton.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
