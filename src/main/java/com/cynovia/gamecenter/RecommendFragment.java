/*
 * Differs from its superclass only in setting listMode and fromType to 1 in its constructor.
 */
package com.cynovia.gamecenter;

/**
 * 首页第一页“推荐”：单机游戏的头图、推荐位和游戏列表（get_dj_recommend、get_dj_list，
 * 推荐时间存在 prefs "dj_time"）。界面和任务与网游页 GameListFragment2 相同。
 */
public class RecommendFragment extends GameListFragment2 {

	public static RecommendFragment newInstance() {
		return new RecommendFragment();
	}

	public RecommendFragment() {
		listMode = 1;
		fromType = 1;
	}
}
