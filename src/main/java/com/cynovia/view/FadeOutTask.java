/*
 * Counts on a background thread, sleeping about a millisecond per step, until the counter equals
 * the indicator's autoHideDelay. It then starts a fade-out on the CircleFlowIndicator on the UI
 * thread. resetCounter restarts the count, and setting running false ends the loop early.
 */
package com.cynovia.view;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

class FadeOutTask extends AsyncTask<Void, Integer, Void> {
	private volatile int counter = 0;
	volatile boolean running = true;
	final CircleFlowIndicator indicator;

	FadeOutTask(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}

	public void resetCounter() {
		this.counter = 0;
	}

	@Override
	protected Void doInBackground(Void... params) {
		while (this.running) {
			try {
				Thread.sleep(1);
				this.counter++;
				// The check is equality, so it stops only when the counter lands exactly on
				// autoHideDelay.
				if (this.counter == this.indicator.autoHideDelay) {
					this.running = false;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		startFadeOut(result);
	}

	protected void startFadeOut(Void result) {
		// The animation is loaded fresh each time and stored on the indicator, whose
		// animationListener reacts when the fade ends.
		this.indicator.animation = AnimationUtils.loadAnimation(this.indicator.getContext(), android.R.anim.fade_out);
		this.indicator.animation.setAnimationListener(this.indicator.animationListener);
		this.indicator.startAnimation(this.indicator.animation);
	}
}
