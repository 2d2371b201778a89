/*
 * Uploads a push client id on a background thread, using the owner's GameApi, and stores whether
 * the upload succeeded.
 */
package com.cynovia.push;

import com.cynovia.net.GameApi;
import com.cynovia.exception.NetworkException;
import com.cynovia.prefs.SettingsPrefs;

class DispatchTask implements Runnable {

	final String clientId;
	final PushDispatcher owner;

	DispatchTask(PushDispatcher owner, String clientId) {
		this.owner = owner;
		this.clientId = clientId;
	}

	@Override
	public void run() {
		GameApi server = owner.server;
		try {
			
			// The upload's result becomes the success flag that PushDispatcher checks before
			// deciding to try again.
			SettingsPrefs.setSuccessSendCid(server.uploadClientId(clientId));
			
		} catch (NetworkException e) {
			
			// On a network error the flag is left as it was, so a later dispatch retries while no
			// success is recorded.
			e.printStackTrace();
		}
	}

}
