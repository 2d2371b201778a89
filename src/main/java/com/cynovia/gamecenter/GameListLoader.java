/*
 * Loads a category's games by range through GameApi.getCategoryGames and returns null when that
 * call throws. loadPage is not supported here and always returns null.
 */
package com.cynovia.gamecenter;

import com.cynovia.net.GameApi;
import com.cynovia.model.GameInfo;

import java.util.List;

public class GameListLoader extends ListLoader<GameInfo> {
	private GameApi gameApi = new GameApi();
	
	public GameListLoader() {
	}

	@Override
	public List<GameInfo> loadPage(long since, int pageSize) {
		return null;
	}

	@Override
	public List<GameInfo> loadRange(long categoryId, long offset, int pageSize) {
		List<GameInfo> range = null;
		try {
			range = gameApi.getCategoryGames(categoryId, offset, pageSize);
		} catch (Exception ex) {
			
		}
		return range;
	}

}
