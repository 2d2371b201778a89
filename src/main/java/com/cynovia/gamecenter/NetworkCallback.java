/*
 * Scan listener for StartFragment that hides its progress bar once the scan completes.
 */
package com.cynovia.gamecenter;

import com.cynovia.detect.ScanListener;

class NetworkCallback implements ScanListener {
	
	final StartFragment fragment;

	NetworkCallback(StartFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onScanComplete() {
		fragment.hideProgress();
	}

}
