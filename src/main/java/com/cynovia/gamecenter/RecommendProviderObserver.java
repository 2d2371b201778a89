/*
 * Watches the local game provider for a RecommendManager. After each change it drops
 * recommendations that are now installed, and only when something was dropped does it show the new
 * first entry, or null if none remain.
 */
package com.cynovia.gamecenter;

import android.database.ContentObserver;
import android.os.Handler;

class RecommendProviderObserver extends ContentObserver {

	final RecommendManager owner;
	
	RecommendProviderObserver(RecommendManager owner, Handler handler) {
		super(handler);
		this.owner = owner;
	}
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		if (owner.removeLocalGames()) {
			owner.recommendView.setRecommends(owner.getFirstRecommend());
		}
	}

}
