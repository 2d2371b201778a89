/*
 * Starts UninstallObserver with the received context for every broadcast it gets, whatever the
 * action.
 */
package com.cynovia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynovia.util.UninstallObserver;

public class UninstallRegisterReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		UninstallObserver.start(context);
	}

}
