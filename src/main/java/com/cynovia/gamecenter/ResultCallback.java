package com.cynovia.gamecenter;

/**
 * Receives one URL string. DetailLoadTask passes the loaded game's icon URL.
 */
public interface ResultCallback {
	
	void onResult(String url);

}
