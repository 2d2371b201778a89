/*
 * Fetches category lists from GameApi: loadPage reads getCategoryList, and fetchSlice reads
 * getRandomCategories. Each fetch swallows any exception and returns null. The yoyo fragment
 * treats a null first batch as an empty or error state and ignores a null refill.
 */
package com.cynovia.gamecenter;

import com.cynovia.net.GameApi;
import com.cynovia.model.CategoryTopicInfo;

import java.util.List;

public class CategoryTopicPageLoader extends ListLoader<CategoryTopicInfo> {
	private GameApi gameApi = new GameApi();
	
	@Override
	public List<CategoryTopicInfo> loadPage(long since, int pageSize) {
		List<CategoryTopicInfo> categories = null;
		try {
			categories = gameApi.getCategoryList(since, pageSize);
		} catch (Exception ex) {
			
		}
		return categories;
	}

	/**
	 * No range query exists here; this always returns null.
	 */
	@Override
	public List<CategoryTopicInfo> loadRange(long categoryId, long offset, int pageSize) {
		return null;
	}
	
	/**
	 * Asks getRandomCategories for a batch, passing pageSize and pageNum through unchanged. Returns
	 * null on any failure.
	 */
	public List<CategoryTopicInfo> fetchSlice(int pageSize, int pageNum) {
		List<CategoryTopicInfo> categories = null;
		try {
			categories = gameApi.getRandomCategories(pageSize, pageNum);
		} catch (Exception ex) {
			
		}
		return categories;
	}
}
