/*
 * Loader for fragment type 4. Pages come from the recommended-games API by category, offset and
 * count; any exception yields null, and loadPage always returns null.
 */
package com.cynovia.gamecenter;

import com.cynovia.net.GameApi;
import com.cynovia.model.GameInfo;

import java.util.List;

public class ListLoader2 extends ListLoader<GameInfo>{

	private GameApi gameApi = new GameApi();

	@Override
	public List<GameInfo> loadPage(final long since, final int pageSize) {
		return null;
	}

	@Override
	public List<GameInfo> loadRange(final long categoryId, final long from,
			final int count) {
		List<GameInfo> entities = null;
		try {
			entities = gameApi.getRecommendGames(categoryId, from, count);
		} catch (Exception e) {

		}
		return entities;
	}
}
