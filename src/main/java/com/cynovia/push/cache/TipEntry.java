package com.cynovia.push.cache;

/**
 * Holds one tip title, the tip type ids it belongs to (in sceneIds), and a refresh time.
 */
public class TipEntry {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int[] getSceneIds() {
		return sceneIds;
	}

	public void setSceneIds(int[] sceneIds) {
		this.sceneIds = sceneIds;
	}

	public long getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(long refreshTime) {
		this.refreshTime = refreshTime;
	}

	private int[] sceneIds;

	private long refreshTime;
}
