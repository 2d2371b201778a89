/*
 * Slides ReportGameActivity's tab indicator when the page changes. It asks the activity to measure
 * and resize for the page, then runs a 100 ms translate animation to width × position. The
 * activity is set as the animation listener, and its currentIndex is updated.
 */
package com.cynovia.gamecenter;

import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class ReportGamePageListener implements ViewPager.OnPageChangeListener {
	final ReportGameActivity activity;

	public ReportGamePageListener(ReportGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {

		activity.measureTab();
		activity.resizeForPage(position);

		int fromXDelta = 0;
		// Moving to a lower page starts one tab in (width plus oneDp). Moving to the same or a
		// higher page starts at 0. Example with width 100 and oneDp 2: going from 1 to 0 slides
		// from 102 to 0.
		if (activity.currentIndex > position) {
			// 1.2.3
			fromXDelta = (activity.width + ReportGameActivity.oneDp) * 1;
		} else {
			// 0.1.2
			fromXDelta = 0;
		}
		activity.currentIndex = position;

		int toXDelta = activity.width * position;
		activity.animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
		activity.animation.setDuration(100);
		activity.animation.setAnimationListener(activity);
		activity.animation.setInterpolator(new AccelerateDecelerateInterpolator());
		activity.indicatorView.startAnimation(activity.animation);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
