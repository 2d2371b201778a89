/*
 * Loads pages of topics from GameApi.getTopicList and returns null whenever that call throws. The
 * topic list fragment uses this loader for its first load, refresh and load-more.
 */
package com.cynovia.gamecenter;

import com.cynovia.net.GameApi;
import com.cynovia.model.CategoryTopicInfo;

import java.util.List;

public class CategoryTopicLoader extends ListLoader<CategoryTopicInfo> {
	private GameApi gameApi = new GameApi();
	
	@Override
	public List<CategoryTopicInfo> loadPage(long since, int pageSize) {
		
		List<CategoryTopicInfo> topics = null;
		try {
			topics = gameApi.getTopicList(since, pageSize);
		} catch (Exception e) {
		}
		return topics;
	}

	/**
	 * Topics are not loaded by range; this always returns null.
	 */
	@Override
	public List<CategoryTopicInfo> loadRange(long categoryId, long offset, int pageSize) {
		return null;
	}

}
