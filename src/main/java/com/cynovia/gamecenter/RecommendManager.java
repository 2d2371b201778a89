/*
 * Holds the recommended games and keeps the list free of games that are installed locally or being
 * downloaded. The constructor registers two content observers, one on the download provider and
 * one on the local game provider. Each observer prunes the list when its data changes and pushes
 * the new first entry to the view. reloadRecommends fetches a fresh list on a background task. The
 * pruning methods are synchronized because both that task and the observers' handler thread call
 * them.
 */
package com.cynovia.gamecenter;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.cynovia.net.GameApi;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadProvider;
import com.cynovia.model.GameInfo;
import com.cynovia.provider.GameUriMatcher;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.util.AsyncTaskHelper;
import com.cynovia.view.GameStartRecommends;

import java.util.List;

public class RecommendManager {

	private Context context;
	private LocalGameDao localGameDao;
	GameApi gameApi;
	private DownloadManagerHelper downloadManager;
	List<GameInfo> recommendations;
	
	GameStartRecommends recommendView;
	
	public RecommendManager(Context context, GameStartRecommends view) {
		this.context = context;
		recommendView = view;
		
		localGameDao = new LocalGameDao();
		gameApi = new GameApi();
		downloadManager = DownloadManagerHelper.getInstance();

		// The observers already exist at this point, even though they are declared below: Java
		// runs field initializers before the constructor body.
		context.getContentResolver().registerContentObserver(
				DownloadProvider.DOWNLOAD_URI, true,
				downloadObserver);

		context.getContentResolver().registerContentObserver(
				GameUriMatcher.LOCAL_GAME_URI, true, localGameObserver);
		
	}
	
	/**
	 * new Handler() binds to the looper of the thread that constructs the manager, so that thread
	 * must have a looper, and onChange is delivered there.
	 */
	private ContentObserver downloadObserver = new RecommendDownloadObserver(this, new Handler());
	
	private ContentObserver localGameObserver = new RecommendProviderObserver(this, new Handler());
	
	/** Called when the screen is destroyed, so the observers no longer hold this manager. */
	public void unregisterObservers() {
		context.getContentResolver().unregisterContentObserver(downloadObserver);
		context.getContentResolver().unregisterContentObserver(localGameObserver);
	}
	
	public void reloadRecommends() {
		AsyncTaskHelper.executeTask(new RecommendLoadTask(this), new Void[0]);
	}
	
	/**
	 * Removes matches in place while walking by index; the index advances only when nothing was
	 * removed, because a removal shifts the next entry into the current slot. For [A, B, C] with A
	 * and B to drop: remove A at 0, remove B at 0, keep C, stop.
	 */
	final synchronized void pruneRecommends() {
		if (recommendations != null) {
			int finger = 0;
			while (finger < recommendations.size()) {
				GameInfo info = recommendations.get(finger);
				if (shouldRemove(info)) {
					recommendations.remove(info);
				} else {
					finger++;
				}
			}
			
		}
	}
	
	/**
	 * Uses the same walk as pruneRecommends but tests only for installed games, and reports
	 * whether anything was removed so the observer redraws only on a change.
	 */
	final synchronized boolean removeLocalGames() {
		boolean changes = false;
		
		if (recommendations != null) {
			int finger = 0;
			while (finger < recommendations.size()) {
				GameInfo info = recommendations.get(finger);
				if (isLocalGame(info)) {
					recommendations.remove(info);
					changes = true;
				} else {
					finger++;
				}
			}
			
		}
		
		return changes;
	}
	
	/**
	 * Uses the same walk, testing only for games with a download entry, and returns true if at
	 * least one was removed.
	 */
	final synchronized boolean removeDownloading() {
		boolean changes = false;
		
		if (recommendations != null) {
			int finger = 0;
			while (finger < recommendations.size()) {
				GameInfo info = recommendations.get(finger);
				if (isDownloading(info)) {
					recommendations.remove(info);
					changes = true;
				} else {
					finger++;
				}
			}
			
		}
		
		return changes;
	}
	
	private boolean shouldRemove(GameInfo info) {
		return isLocalGame(info) || isDownloading(info);
	}
	
	private boolean isLocalGame(GameInfo info) {
		// Both checks return false for a null entry or a null downloadManager, so such entries
		// stay in the list.
		return info != null && downloadManager != null && localGameDao.hasLocalGame(info.getPackageName());
	}
	
	private boolean isDownloading(GameInfo info) {
		return info != null && downloadManager != null
				&& downloadManager.queryByPackageName(info.getPackageName()) != null;
	}
	
	/**
	 * Returns null when the list was never loaded or is empty, and the view receives that null
	 * as-is.
	 */
	final GameInfo getFirstRecommend() {
		return recommendations != null && !recommendations.isEmpty() ? recommendations.get(0) : null;
	}
	
	
}
