/*
 * Reacts to connectivity broadcasts when DownloadDataSource reports an active network, resuming
 * analysis uploads and starting GameService with an "action" extra of 1.
 */
package com.cynovia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cynovia.analysis.AnalysisReporter;
import com.cynovia.download.DownloadDataSource;
import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.service.GameService;

public class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any connectivity change, including losing the connection, runs this path when a network
		// is connected.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			if (isNetworkConnected()) {
				resumeAnalysisUpload();
				startGameService(context);
			}
		}
	}

	private void startGameService(Context context) {
		// Each connected broadcast sends a new start request, and startService delivers it to the
		// service even if it is already running.
		Intent serviceIntent = new Intent(context, GameService.class);
		serviceIntent.putExtra("action", 1);
		context.startService(serviceIntent);
	}

	private void resumeAnalysisUpload() {
		if (isNetworkConnected()) {
			AnalysisReporter.getInstance().resumeUpload();
		}
	}

	/**
	 * Connected means only that active network info exists, and a new DownloadDataSource is built
	 * from the app-wide context on every call.
	 */
	private boolean isNetworkConnected() {
		DownloadDataSource dataSource = new DownloadDataSource(AppContextHolder.getContext());
		return dataSource.getActiveNetworkInfo() != null;
	}

}
