/*
 * Maps a state notice's code to the game's action. Code 0 gives UpdatableState, code 3 gives
 * LaunchAction, and every other code, listed or not, gives DownloadAction. GameListFragment uses
 * it to retag games as notices arrive.
 */
package com.cynovia.gamecenter;

import com.cynovia.adapter.DownloadAction;
import com.cynovia.adapter.LaunchAction;
import com.cynovia.adapter.UpdatableState;
import com.cynovia.model.GameInfo;
import com.cynovia.model.StateNoticeInfo;

public class GameStateUpdater {

	public void updateState(StateNoticeInfo stateInfo, GameInfo gameInfo) {
		switch (stateInfo.getState()) {
		case 0:
			gameInfo.setStatus(new UpdatableState());
			break;
		case 1:
			gameInfo.setStatus(new DownloadAction());
			break;
		case 2:
			gameInfo.setStatus(new DownloadAction());
			break;
		case 3:
			gameInfo.setStatus(new LaunchAction());
			break;
		case 4:
			gameInfo.setStatus(new DownloadAction());
			break;
		default:
			gameInfo.setStatus(new DownloadAction());
			break;
		}
	}

}
