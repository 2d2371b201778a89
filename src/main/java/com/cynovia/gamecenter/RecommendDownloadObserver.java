package com.cynovia.gamecenter;

import android.database.ContentObserver;
import android.os.Handler;

class RecommendDownloadObserver extends ContentObserver {

	final RecommendManager owner;
	
	RecommendDownloadObserver(RecommendManager m, Handler h) {
		super(h);
		owner = m;
	}
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// The view is updated only when a downloading game was actually removed.
		if (owner.removeDownloading()) {
			owner.recommendView.setRecommends(owner.getFirstRecommend());
		}
	}
	
}
