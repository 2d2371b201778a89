/*
 * Loads a topic's games by offset and size from GameApi.getTopicGames, turning any exception into
 * a null result. loadPage always returns null here.
 */
package com.cynovia.gamecenter;

import com.cynovia.net.GameApi;
import com.cynovia.model.GameInfo;

import java.util.List;

public class GameRangeLoader extends ListLoader<GameInfo> {
	private GameApi gameApi = new GameApi();
	
	@Override
	public List<GameInfo> loadPage(long since, int pageSize) {
		return null;
	}

	@Override
	public List<GameInfo> loadRange(long topicId, long offset, int pageSize) {
		List<GameInfo> games = null;
		try {
			games = gameApi.getTopicGames(topicId, offset, pageSize);
		} catch (Exception e) {
		}
		return games;//返回加载的记录
	}
}
