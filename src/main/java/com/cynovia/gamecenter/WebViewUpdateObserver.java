package com.cynovia.gamecenter;

import java.util.Observable;
import java.util.Observer;

class WebViewUpdateObserver implements Observer {
	final WebViewActivity activity;
	
	WebViewUpdateObserver(WebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * On any notification (of any game), starts observing the download record of the current
	 * game's package; id 0 (no record yet) matches no row.
	 */
	@Override
	public void update(Observable o, Object data) {
		activity.observeDownload(activity.downloadManager.getIdByPackageName(activity.gameInfo.getPackageName()));//观察下载的动作 
	}
	
}
