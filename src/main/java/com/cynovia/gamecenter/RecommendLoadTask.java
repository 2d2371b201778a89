/*
 * Fetches the game recommendations off the main thread, replaces the manager's list with them, and
 * prunes games that are installed or downloading. Then, on the main thread, it passes the first
 * remaining entry (or null) to the view. After a network error the old list is kept, and its first
 * entry is still shown.
 */
package com.cynovia.gamecenter;

import android.os.AsyncTask;

import com.cynovia.exception.NetworkException;

class RecommendLoadTask extends AsyncTask<Void, Void, Void> {

	final RecommendManager owner;
	
	RecommendLoadTask(RecommendManager owner) {
		this.owner = owner;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		applyRecommends(result);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return loadInBackground(params);
	}
	
	protected Void loadInBackground(Void... params) {
		try {
			owner.recommendations = owner.gameApi.getGameRecommendations();
			
			owner.pruneRecommends();
			
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected void applyRecommends(Void result) {
		owner.recommendView.setRecommends(owner.getFirstRecommend());
	}

}
