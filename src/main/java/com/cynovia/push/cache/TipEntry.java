package com.cynovia.push.cache;

/**
 * Holds one tip title, the tip type ids it belongs to (in gameIds), and a refresh time.
 */
public class TipEntry {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int[] getGameIds() {
		return gameIds;
	}

	public void setGameIds(int[] gameIds) {
		this.gameIds = gameIds;
	}

	public long getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(long refreshTime) {
		this.refreshTime = refreshTime;
	}

	private int[] gameIds;

	private long refreshTime;
}
