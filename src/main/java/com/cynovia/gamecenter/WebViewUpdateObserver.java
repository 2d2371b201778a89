package com.cynovia.gamecenter;

import java.util.Observable;
import java.util.Observer;

class WebViewUpdateObserver implements Observer {
	final WebViewActivity activity;
	
	WebViewUpdateObserver(WebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * On any notification, starts observing the download record of the current game's package.
	 */
	@Override
	public void update(Observable o, Object data) {
		activity.observeDownload(activity.downloadManager.queryByPackageName(activity.gameInfo.getPackageName()).getId());//观察下载的动作 
	}
	
}
