package com.cynovia.gamecenter;

import com.cynovia.net.GameApi;
import com.cynovia.model.GameInfo;

import java.util.List;

public class OnlineGameLoader extends ListLoader<GameInfo> {

	private GameApi dataSource;

	public OnlineGameLoader() {
		super();
		this.dataSource = new GameApi();
	}

	@Override
	public List<GameInfo> loadPage(long pageIndex, int pageSize) {
		// Null on any failure.
		List<GameInfo> games = null;
		try {
			games = dataSource.getDjRankList(pageIndex, pageSize);
		} catch (Exception e) {

		}

		return games;
	}

	@Override
	public List<GameInfo> loadRange(long startIndex, long endIndex,
			int rangeSize) {
		// Only endIndex and rangeSize are used; endIndex is passed as the page index.
		return loadPage(endIndex, rangeSize);
	}

}
