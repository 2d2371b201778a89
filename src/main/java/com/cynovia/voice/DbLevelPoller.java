/*
 * Polls the recognizer engine's d() value every 25 ms on the UI thread handler and feeds it to the
 * dialog's MikeView as the circle level. start schedules the loop; stop sets the flag, zeroes the
 * level and unschedules it.
 */
package com.cynovia.voice;

import android.os.Handler;

import com.cynovia.util.UiThread;

class DbLevelPoller implements Runnable {

	private Handler handler;
	private boolean stopped;

	final RecognizeDialog dialog;

	DbLevelPoller(RecognizeDialog dialog) {
		this.dialog = dialog;
		this.handler = UiThread.getHandler();
	}

	@Override
	public void run() {
		if (!stopped) {
			long db = dialog.recognizerEngine.d();
			dialog.mikeView.setDbLevel((int) db);
			// Dropping any pending run first keeps at most one queued, so the rate stays at one
			// poll per 25 ms.
			handler.removeCallbacks(this);
			handler.postDelayed(this, 25);
		} else {
			dialog.mikeView.setDbLevel(0);
		}
	}

	public void start() {
		stopped = false;
		handler.removeCallbacks(this);
		handler.postDelayed(this, 25);
	}

	final void stop() {
		stopped = true;
		dialog.mikeView.setDbLevel(0);
		handler.removeCallbacks(dialog.dbPoller);
	}

}
