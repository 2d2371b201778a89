/*
 * List loader for games that pages through GameApi.getDjRankList. Any exception is swallowed and
 * null is returned, so callers see the same null for a failure and for an empty response.
 */
package com.cynovia.gamecenter;

import com.cynovia.net.GameApi;
import com.cynovia.model.GameInfo;

import java.util.List;

public class OnlineGameLoader extends ListLoader<GameInfo> {

	private GameApi gameApi;

	public OnlineGameLoader() {
		super();
		this.gameApi = new GameApi();
	}

	@Override
	public List<GameInfo> loadPage(long since, int pageSize) {
		List<GameInfo> games = null;
		try {
			games = gameApi.getDjRankList(since, pageSize);
		} catch (Exception e) {

		}

		return games;
	}

	@Override
	public List<GameInfo> loadRange(long categoryId, long offset,
			int pageSize) {
		// Only offset and pageSize are used; offset is passed as since.
		return loadPage(offset, pageSize);
	}

}
