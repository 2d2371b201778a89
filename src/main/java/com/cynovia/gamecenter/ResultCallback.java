package com.cynovia.gamecenter;

/**
 * Receives one string. DetailLoadTask passes the loaded game's name, which the
 * host shows as its title.
 */
public interface ResultCallback {
	
	void onResult(String title);

}
